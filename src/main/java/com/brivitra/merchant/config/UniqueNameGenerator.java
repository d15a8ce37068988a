/*
 * Names mapper beans so that two classes sharing a simple name can both register: the first keeps
 * the usual name and later ones get their fully qualified class name.
 */
package com.brivitra.merchant.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;

/**
 * 唯一的名称生成器
 */
public class UniqueNameGenerator extends AnnotationBeanNameGenerator {

    private static final Logger log = LoggerFactory.getLogger(UniqueNameGenerator.class);

    @Override
    public String generateBeanName(BeanDefinition definition, BeanDefinitionRegistry registry) {
        // The superclass uses the annotation's name when one is given; otherwise it takes the
        // default path below, which already swaps a clash for the qualified name.
        String beanName = super.generateBeanName(definition, registry);
        // A name given in the annotation may already be held by another class: that class keeps it.
        if (registry.containsBeanDefinition(beanName)
                && !definition.getBeanClassName().equals(registry.getBeanDefinition(beanName).getBeanClassName())) {
            return definition.getBeanClassName();
        }
        return beanName;
    }

    @Override
    protected String buildDefaultBeanName(BeanDefinition definition, BeanDefinitionRegistry registry) {
        String defaultBeanName = super.buildDefaultBeanName(definition);
        // Example: with com.a.UserDao already registered as userDao, com.b.UserDao gets the name
        // com.b.UserDao.
        if (registry.containsBeanDefinition(defaultBeanName)) {
            // 非限定类名相同，修改使用全限定类名
            log.info("非限定类名相同，修改使用全限定类名:{}", definition.getBeanClassName());
            return definition.getBeanClassName();
        }
        return defaultBeanName;
    }
}
