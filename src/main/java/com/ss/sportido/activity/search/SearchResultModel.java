/*
 * Holds one group of search results: a search type, a subtype, a result count kept as text, and
 * the group's items as a list of untyped objects. The getters and setters read and replace each
 * field directly.
 */
package com.ss.sportido.activity.search;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResultModel implements Serializable {
    private String search_type, subtype;
    /**
     * Items are stored as Object, so readers must check each element's type. Serialising the model
     * also needs every element to be Serializable.
     */
    private ArrayList<Object> search_type_list;
    private String count;

    public SearchResultModel(String search_type, String subtype, ArrayList<Object> search_type_list) {
        this.search_type = search_type;
        this.subtype = subtype;
        // The count defaults to "0" when the caller gives none.
        this.count = "0";
        this.search_type_list = search_type_list;
    }

    public SearchResultModel(String search_type,String subtype,String count,ArrayList<Object> search_type_list)
    {
        this.search_type = search_type;
        this.subtype = subtype;
        this.count = count;
        this.search_type_list = search_type_list;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public ArrayList<Object> getSearch_type_list() {
        return search_type_list;
    }

    public void setSearch_type_list(ArrayList<Object> search_type_list) {
        this.search_type_list = search_type_list;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
