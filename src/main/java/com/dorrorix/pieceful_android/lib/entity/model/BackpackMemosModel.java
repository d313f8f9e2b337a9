/*
 * Wraps an ArrayList of Memo entries, which starts empty.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Memo;

import java.util.ArrayList;

public class BackpackMemosModel extends BaseModel {

    private ArrayList<Memo> memos = new ArrayList<>();

    public ArrayList<Memo> getMemos() {
        return memos;
    }

    /**
     * The parameter is named backpacks, but it replaces the memo list and is stored by reference.
     */
    public void setMemos(ArrayList<Memo> backpacks) {
        this.memos = backpacks;
    }
}
