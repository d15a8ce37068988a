/*
 * Builds a tree from a flat list through reflection on fields named level, id, pid and children.
 * convert first buckets elements by level, 1 through depth, into one list per level.
 * setChidrenList then walks down from level 1, and findSubListAndSet appends to each parent's
 * children every next-level element whose pid equals its id. The returned level-1 list holds the
 * roots with their descendants attached.
 */
package com.brivinia.agent.common;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.reflect.FieldUtils;

public class ParentChildUtils {

    public static <T> List<T> convert(List<T> list, int depth) {

        List<List<T>> listList = new ArrayList<>(depth);
        try {
            for (int i = 0; depth > i; i++) {
                // Capacity 16<<i (16, 32, 64…) is only a sizing hint. Elements whose level lies
                // outside 1..depth are dropped, and a null level throws NullPointerException when
                // it is unboxed for the comparison.
                List<T> tmpList = new ArrayList<>(16<<i);
                listList.add(i, tmpList);
                for (T t : list) {
                    Integer level = (Integer) FieldUtils.readField(t, "level", true);
                    if ((i + 1) == level) {
                        tmpList.add(t);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // depth must be at least 1, or listList is empty and get(0) throws.
        setChidrenList(listList, listList.get(0), 1, depth);
        return listList.get(0);
    }

    /**
     * @param totalList    (all) List<List<T>> listList = new ArrayList<>(depth);
     * @param currentList  current List<T> tmpList
     * @param currentDepth current depth (tree root depth: 1)
     * @param depth        total depth
     */
    private static <T> void setChidrenList(List<List<T>> totalList, List<T> currentList, int currentDepth, int depth) {
        // With depth 3, level-1 parents receive level-2 children and the recursion then attaches
        // level-3 children; level-3 elements are never searched for children of their own.
        if (depth > currentDepth) {
            for (T obj : currentList) {
                List<T> subList = findSubListAndSet(obj, totalList.get(currentDepth));
                // Even a parent with no matches has already been given an empty children list;
                // skipping here only avoids recursing.
                if(subList == null || subList.isEmpty())
                    continue;
                if (depth > (currentDepth + 1)) {
                    setChidrenList(totalList, subList, currentDepth + 1, depth);
                }


            }
        }
    }

    public static <T> List<T> findSubListAndSet(T pobj, List<T> list) {
        List<T> subList = null;
        try {
            subList =  (List<T>) FieldUtils.readField(pobj, "children", true);
            // children is created only when null, and matches are appended, so running convert
            // twice over the same objects adds every child twice.
            if (null == subList) {
                subList = new ArrayList<>(16);
                FieldUtils.writeField(pobj, "children", subList, true);
            }

            Long id = (Long) FieldUtils.readField(pobj, "id", true);
            for (T sub : list) {
                Long pid = (Long) FieldUtils.readField(sub, "pid", true);
                // A null pid never matches, but a null id throws NullPointerException here.
                if (id.equals(pid)) {
                    subList.add(sub);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return subList;
    }

    public static void main(String[] args) {
        System.out.println(2 << 1);
    }


}
