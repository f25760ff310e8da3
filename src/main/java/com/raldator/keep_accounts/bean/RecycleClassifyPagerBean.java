/*
 * A mutable category bean. AddSortActivity gives each default category the id of its index in the
 * name and icon arrays. A custom category gets an id one past the largest id in use.
 */
package com.raldator.keep_accounts.bean;

/**
 * A bookkeeping category: its id, name, icon and gray icon, and whether it is the checked one.
 */
public class RecycleClassifyPagerBean {
    /**
     * Ids are compared to tell defaults in use from unused ones, so the ids of one type's
     * categories need to stay unique.
     */
    private int id;
    private String name;
    private int iconRes;
    private int iconResGray;
    /**
     * AddSortActivity clears this flag on each custom category it adds.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconResGray() {
        return iconResGray;
    }

    public void setIconResGray(int iconResGray) {
        this.iconResGray = iconResGray;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
