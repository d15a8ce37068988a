package com.brivitra.merchant.config;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;

/**
 * 唯一的名称生成器
 */
public class UniqueNameGenerator extends AnnotationBeanNameGenerator {

    /**
     * The name set is static, so every instance and every context in this JVM shares it.
     */
    private static final Logger log = LoggerFactory.getLogger(UniqueNameGenerator.class);

    private static Set<String> beanNames = new HashSet<>();

    @Override
    protected String buildDefaultBeanName(BeanDefinition definition) {
        String defaultBeanName = super.buildDefaultBeanName(definition);
        // The first class with a given simple name keeps the short name, and later ones get their
        // fully qualified name. For example, two classes named UserMapper give "userMapper" and
        // then "com.x.UserMapper".
        if (beanNames.contains(defaultBeanName)) {
            // 非限定类名相同，修改使用全限定类名
            log.info("非限定类名相同，修改使用全限定类名:{}", definition.getBeanClassName());
            return definition.getBeanClassName();
        }
        beanNames.add(defaultBeanName);
        return defaultBeanName;
    }
}
