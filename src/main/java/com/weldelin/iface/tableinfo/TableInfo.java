/*
 * Holds a table's display names and its fields. Each field is kept both in insertion order, for
 * listing, and in a map, for lookup by ID. addField writes to both, so the two stay in step.
 */
package com.weldelin.iface.tableinfo;

import com.weldelin.iface.ITableInfo.LANG_OPTION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class TableInfo {

    private final Map<LANG_OPTION, String> name = new HashMap<>();
    private final ArrayList<FieldInfo> fieldList = new ArrayList<>();
    /**
     * Keyed by the field ID exactly as given. A repeated ID replaces the map entry, but both
     * copies stay in fieldList.
     */
    private final Map<String, FieldInfo> fieldInfo = new HashMap<>();

    public TableInfo(String tableID, String tableName) {
        name.put(LANG_OPTION.ENG, tableID);
        name.put(LANG_OPTION.KOR, tableName);
        name.put(LANG_OPTION.COMPLEX, tableID + "(" + tableName + ")");
    }

    public void addField(String fieldID, FieldInfo field) {
        fieldList.add(field);
        fieldInfo.put(fieldID, field);
    }

    public String name(LANG_OPTION option) {
        return name.get(option);
    }

    public FieldInfo field(String fieldID) {
        if (!fieldInfo.containsKey(fieldID)) {
            return null;
        }
        return fieldInfo.get(fieldID);
    }

    /**
     * Names come back in the order the fields were added, so a repeated field ID appears twice
     * here.
     */
    public ArrayList<String> fields(LANG_OPTION option) {
        ArrayList<String> result = new ArrayList<>();
        for (FieldInfo field : fieldList) {
            result.add(field.name(option));
        }
        return result;
    }

}
