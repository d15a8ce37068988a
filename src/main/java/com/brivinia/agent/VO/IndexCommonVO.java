/*
 * Carries index statistics in a class extending DataVailParams: a single IndexCommon, lists of
 * them, parallel lists of dates, integers and names, link and node lists, and BiscuitMap data.
 * Because of JsonInclude NON_NULL, Jackson leaves out every property that is still null, so a
 * response shows only the parts whose setters were called.
 */
package com.brivinia.agent.VO;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * NON_NULL drops null properties but keeps empty lists and arrays, so an empty list still
 * serialises as [].
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IndexCommonVO extends DataVailParams {
    private IndexCommon indexCommon;
    private BiscuitMap biscuitMap;
    private List<IndexCommon> indexCommons;

    /**
     * dateTime is a List and stringDate an array of strings; Jackson writes both as JSON arrays.
     */
    private List<String> dateTime;
    private String[] stringDate;

    private List<Integer> sun;
    private List<Integer> number;
    /**
     * The field name is capitalised, but Jackson takes the property name from getStringName, so
     * the JSON key is stringName.
     */
    private List<String> StringName;
    private List<IndexCommon> indexCommonCount;

    /**
     * links and nodes are set separately, and under NON_NULL either can appear in the JSON without
     * the other.
     */
    private List<RelationPigLinks> links;
    private List<RelationPigNodes> nodes;

    private List<BiscuitMap> biscuitMaps;

    public List<BiscuitMap> getBiscuitMaps() {
        return biscuitMaps;
    }

    public void setBiscuitMaps(List<BiscuitMap> biscuitMaps) {
        this.biscuitMaps = biscuitMaps;
    }

    public IndexCommon getIndexCommon() {
        return indexCommon;
    }

    public void setIndexCommon(IndexCommon indexCommon) {
        this.indexCommon = indexCommon;
    }

    public List<IndexCommon> getIndexCommons() {
        return indexCommons;
    }

    public void setIndexCommons(List<IndexCommon> indexCommons) {
        this.indexCommons = indexCommons;
    }

    public List<IndexCommon> getIndexCommonCount() {
        return indexCommonCount;
    }

    public void setIndexCommonCount(List<IndexCommon> indexCommonCount) {
        this.indexCommonCount = indexCommonCount;
    }

    public List<RelationPigLinks> getLinks() {
        return links;
    }

    public void setLinks(List<RelationPigLinks> links) {
        this.links = links;
    }

    public List<RelationPigNodes> getNodes() {
        return nodes;
    }

    public void setNodes(List<RelationPigNodes> nodes) {
        this.nodes = nodes;
    }

    public List<String> getDateTime() {
        return dateTime;
    }

    public void setDateTime(List<String> dateTime) {
        this.dateTime = dateTime;
    }

    public List<Integer> getSun() {
        return sun;
    }

    public void setSun(List<Integer> sun) {
        this.sun = sun;
    }

    public List<Integer> getNumber() {
        return number;
    }

    public void setNumber(List<Integer> number) {
        this.number = number;
    }

    public List<String> getStringName() {
        return StringName;
    }

    public void setStringName(List<String> stringName) {
        StringName = stringName;
    }

    public String[] getStringDate() {
        return stringDate;
    }

    public void setStringDate(String[] stringDate) {
        this.stringDate = stringDate;
    }

    public BiscuitMap getBiscuitMap() {
        return biscuitMap;
    }

    public void setBiscuitMap(BiscuitMap biscuitMap) {
        this.biscuitMap = biscuitMap;
    }
}
