/*
 * Holds the display forms of one column, keyed by language option, along with the code group
 * number read for it.
 */
package com.weldelin.iface.tableinfo;

import com.weldelin.iface.ITableInfo.LANG_OPTION;

import java.util.HashMap;
import java.util.Map;

class FieldInfo {

    private final Map<LANG_OPTION, String> name = new HashMap<>();
    private String codeNum = "";

    public FieldInfo(String fieldID, String fieldName, String codeNum) {
        this.codeNum = codeNum;
        name.put(LANG_OPTION.ENG, fieldID);
        name.put(LANG_OPTION.KOR, fieldName);
        // COMPLEX joins ID and name, so ID col with name n gives col(n).
        name.put(LANG_OPTION.COMPLEX, fieldID + "(" + fieldName + ")");
    }

    public String name(LANG_OPTION option) {
        return name.get(option);
    }

}
