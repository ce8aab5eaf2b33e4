/*
 * Builds list-request Action objects: one that creates a list over a named table, and one that
 * fetches a range of entries from a list identified by a handle string. Each call returns a new
 * Action with fresh wrapper objects, so nothing is shared between calls.
 */
package com.welsara.cantara.base.utils;

import com.welsara.cantara.base.jde.request.list.Action;
import com.welsara.cantara.base.jde.request.list.ActionType;
import com.welsara.cantara.base.jde.request.list.From;
import com.welsara.cantara.base.jde.request.list.Handle;
import com.welsara.cantara.base.jde.request.list.RuntimeOptions;
import com.welsara.cantara.base.jde.request.list.TableName;
import com.welsara.cantara.base.jde.request.list.TableOption;
import com.welsara.cantara.base.jde.request.list.TableType;
import com.welsara.cantara.base.jde.request.list.To;

public class ListRequestUtility {

    /**
     * Sets only the type, table name, table type and runtime options; the handle and range stay
     * unset.
     */
    public static Action generateCreateListAction(TableOption tableOption, String table) {
        Action action = new Action();
        action.setType(ActionType.CREATE_LIST);

        TableName tableName = new TableName();
        tableName.setValue(table);
        
        TableType tableType = new TableType();
        tableType.setValue(tableOption);
        
        action.setTableName(tableName);
        action.setTableType(tableType);
        
        RuntimeOptions runtimeOptions = new RuntimeOptions();
        action.setRuntimeOptions(runtimeOptions);
        
        return action;
    }
    
    /**
     * From and to are copied unchecked, so a negative or reversed range such as 10 to 5 reaches
     * the request as given.
     */
    public static Action generateGetGroupAction(String handleValue, int indexFrom, int indexTo) {
        Action action = new Action();
        action.setType(ActionType.GET_GROUP);

        Handle handle = new Handle();
        handle.setValue(handleValue);
        
        From from = new From();
        from.setValue(indexFrom);
        
        To to = new To();
        to.setValue(indexTo);
        
        action.setHandle(handle);
        action.setFrom(from);
        action.setTo(to);
        
        return action;
    }
    
}
