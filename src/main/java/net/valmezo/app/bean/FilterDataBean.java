/*
 * Holds one filter entry and a tree of option nodes beneath it. A FilterDataBean is the root, its
 * list_children holds FilterDataModelList nodes, and each node can hold its own list_children, so
 * the tree can nest to any depth. Alongside the tree, seleDataList maps a String key to a list of
 * Strings. Every member is a plain getter or setter, so each read returns exactly what was last
 * stored, with no copying or checking.
 */
package net.valmezo.app.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FilterDataBean implements Serializable {

    /**
     * String fields start as empty strings and int fields start as 0, so a bean that was built but
     * never filled returns those rather than null; a setter can still store null.
     */
    String list_id = "";
    String search_type = "";
    String list_name = "";
    String list_value = "";
    int list_type = 0;
    int list_add = 0;
    /**
     * Starts null, as do both list_children fields, so callers must check for null before
     * iterating a bean whose map or children were never set.
     */
    Map<String, List<String>> seleDataList;

    List<FilterDataModelList> list_children;

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public String getList_name() {
        return list_name;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public String getList_value() {
        return list_value;
    }

    public void setList_value(String list_value) {
        this.list_value = list_value;
    }

    public List<FilterDataModelList> getList_children() {
        return list_children;
    }

    public void setList_children(List<FilterDataModelList> list_children) {
        this.list_children = list_children;
    }

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    public int getList_add() {
        return list_add;
    }

    public void setList_add(int list_add) {
        this.list_add = list_add;
    }

    public Map<String, List<String>> getSeleDataList() {
        return seleDataList;
    }

    public void setSeleDataList(Map<String, List<String>> seleDataList) {
        this.seleDataList = seleDataList;
    }


    /**
     * A node of the tree. Unlike the root, it has list_is_vip and list_is_kol_vip ints but no
     * search_type, list_add or map. A null list_children is where a branch stops, so recursive
     * walks must test for null before descending.
     */
    public static class FilterDataModelList{

        String list_id = "";
        String list_name = "";
        String list_value = "";
        int list_is_vip = 0;
        int list_is_kol_vip = 0;
        int list_type = 0;

        List<FilterDataModelList> list_children;
        public String getList_id() {
            return list_id;
        }

        public void setList_id(String list_id) {
            this.list_id = list_id;
        }

        public String getList_name() {
            return list_name;
        }

        public void setList_name(String list_name) {
            this.list_name = list_name;
        }

        public String getList_value() {
            return list_value;
        }

        public void setList_value(String list_value) {
            this.list_value = list_value;
        }

        public int getList_is_vip() {
            return list_is_vip;
        }

        public void setList_is_vip(int list_is_vip) {
            this.list_is_vip = list_is_vip;
        }

        public int getList_is_kol_vip() {
            return list_is_kol_vip;
        }

        public void setList_is_kol_vip(int list_is_kol_vip) {
            this.list_is_kol_vip = list_is_kol_vip;
        }

        public int getList_type() {
            return list_type;
        }

        public void setList_type(int list_type) {
            this.list_type = list_type;
        }

        public List<FilterDataModelList> getList_children() {
            return list_children;
        }

        public void setList_children(List<FilterDataModelList> list_children) {
            this.list_children = list_children;
        }
    }

}
