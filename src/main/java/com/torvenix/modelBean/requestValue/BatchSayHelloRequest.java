/*
 * Request data holding an int type, a list of user id strings and an optional list of distance
 * strings.
 */
package com.torvenix.modelBean.requestValue;

import java.util.ArrayList;

public class BatchSayHelloRequest {

    private ArrayList<String> listDistance;
    private ArrayList<String> listUid;
    private int type;

    public BatchSayHelloRequest(int type, ArrayList<String> listUid,
            ArrayList<String> listDistance) {
        this.type = type;
        // The lists are kept by reference, not copied, so later changes by the caller show in this
        // object.
        this.listUid = listUid;
        this.listDistance = listDistance;
    }

    /**
     * This form leaves listDistance null.
     */
    public BatchSayHelloRequest(int type, ArrayList<String> listUid) {
        this.type = type;
        this.listUid = listUid;
    }

    public ArrayList<String> getListDistance() {
        return listDistance;
    }

    public ArrayList<String> getListUid() {
        return listUid;
    }

    public int getType() {
        return type;
    }

    public void setListDistance(ArrayList<String> listDistance) {
        this.listDistance = listDistance;
    }

    public void setListUid(ArrayList<String> listUid) {
        this.listUid = listUid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
