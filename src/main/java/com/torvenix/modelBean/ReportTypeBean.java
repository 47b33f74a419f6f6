/*
 * Pairs an int report id with its text label. It is serializable and has only getters and setters.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

public class ReportTypeBean implements Serializable {
    private int reportId;
    private String reportTypeStr;

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getReportTypeStr() {
        return reportTypeStr;
    }

    public void setReportTypeStr(String reportTypeStr) {
        this.reportTypeStr = reportTypeStr;
    }
}
