/*
 * Holds one page of results along with hot-user lists and a reminder, and regroups the flat
 * Yuanfen list into rows of three. Setters fill the fields first. Then parseThree moves the items
 * from listYuanfen into listGroup, where each AdapterModeMember wraps a map keyed memberMode1 to
 * memberMode3. After a run on a non-empty list, listYuanfen is null, so the items can only be read
 * through getListGroup.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.AdapterModeMember;
import com.torvenix.modelBean.HotRemind;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.Yuanfen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetYuanfenResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form stable; changing it makes previously
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7454621263994939883L;

    private List<UserBase> hotDriverViewList;
    private HotRemind hotRemind;
    private List<UserBase> hotViewList;
    private int pageNum;
    private int pageSize;
    private int totalCount;
    private ArrayList<Yuanfen> listYuanfen;
    /**
     * Null until parseThree runs on a non-empty list; each such run replaces it with a new list
     * rather than appending.
     */
    private ArrayList<AdapterModeMember> listGroup;

    /**
     * Starts false, and only setLocalData changes it.
     */
    private boolean isLocalData = false;

    public GetYuanfenResponse() {
    }

    public List<UserBase> getHotDriverViewList() {
        return hotDriverViewList;
    }

    public HotRemind getHotRemind() {
        return hotRemind;
    }

    public List<UserBase> getHotViewList() {
        return hotViewList;
    }

    public ArrayList<AdapterModeMember> getListGroup() {
        return listGroup;
    }

    public ArrayList<Yuanfen> getListYuanfen() {
        return listYuanfen;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isLocalData() {
        return isLocalData;
    }

    /**
     * Does nothing when listYuanfen is null or empty, so listGroup keeps its old value. Otherwise
     * it builds listGroup and then clears and drops the source list. Because the setter stores the
     * caller's reference, the caller's list is emptied too, and a second call finds null and
     * returns at once.
     */
    public void parseThree() {
        if (this.listYuanfen != null) {
            int len = this.listYuanfen.size();
            if (len > 0) {
                this.listGroup = new ArrayList<AdapterModeMember>();
                AdapterModeMember groupEntity = null;
                HashMap<String, Yuanfen> itemMap = null;
                int group, index;
                for (int i = 0; i< len; i++) {
                    Yuanfen userFav = this.listYuanfen.get(i);

                    // Since 15 is a multiple of 3, index equals i%3. For example, i=4 gives group
                    // 4, index 1 and key memberMode2, and i=17 gives group 2, index 2 and key
                    // memberMode3.
                    group = i%15;//一个group有3条
                    index = group%3;
                    // A null item is skipped but still uses up its position i, so the keys chosen
                    // for later items do not shift.
                    if (userFav != null) {
                        // A new row and map are created only after the previous row was flushed
                        // and both references were reset to null.
                        if (groupEntity == null) {
                            itemMap = new HashMap<String, Yuanfen>();
                            groupEntity = new AdapterModeMember();
                        }

                        if (itemMap != null) {
                            if (index == 0) {
                                itemMap.put("memberMode1", userFav);
                            }
                            else if (index == 1) {
                                itemMap.put("memberMode2", userFav);
                            }
                            else if (index == 2){
                                itemMap.put("memberMode3", userFav);
                            }
                        }
                        // A row is added here once all three keys are present. With 7 items, two
                        // rows are added here and the seventh item is added after the loop.
                        if (itemMap != null && itemMap.size() == 3) {
                            groupEntity.setItemMap(itemMap);
                            this.listGroup.add(groupEntity);
                            groupEntity = null;
                            itemMap = null;
                        }
                    }
                }
                // Flushes a final row that holds one or two entries; if every item was null,
                // groupEntity stays null and listGroup ends up empty.
                if (groupEntity != null && itemMap != null && !itemMap.isEmpty()) {
                    groupEntity.setItemMap(itemMap);
                    this.listGroup.add(groupEntity);
                }
                this.listYuanfen.clear();
                this.listYuanfen = null;
            }
        }
    }

    public void setHotDriverViewList(List<UserBase> hotDriverViewList) {
        this.hotDriverViewList = hotDriverViewList;
    }

    public void setHotRemind(HotRemind hotRemind) {
        this.hotRemind = hotRemind;
    }

    public void setHotViewList(List<UserBase> hotViewList) {
        this.hotViewList = hotViewList;
    }

    public void setListYuanfen(ArrayList<Yuanfen> listYuanfen) {
        this.listYuanfen = listYuanfen;
    }

    public void setLocalData(boolean isLocalData) {
        this.isLocalData = isLocalData;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
