/*
 * Holds five int counters as a plain bean with one getter and one setter per field; nothing is
 * computed or checked, so each count is 0 until set and any int, negative ones included, is kept
 * exactly as given.
 */
package com.soldenia.doctor.worktable.entity.v2;

public class ConsulationInfoEntity {

    /**
     * The counters are independent of one another, and nothing here keeps them consistent, for
     * example a total matching the sum of its parts.
     */
    private int consultation;
    private int finishCount;
    private int netinquiry;
    private int serverPkg;
    private int toDealCount;

    public int getConsultation() {
        return consultation;
    }

    public void setConsultation(int consultation) {
        this.consultation = consultation;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getNetinquiry() {
        return netinquiry;
    }

    public void setNetinquiry(int netinquiry) {
        this.netinquiry = netinquiry;
    }

    public int getServerPkg() {
        return serverPkg;
    }

    public void setServerPkg(int serverPkg) {
        this.serverPkg = serverPkg;
    }

    public int getToDealCount() {
        return toDealCount;
    }

    public void setToDealCount(int toDealCount) {
        this.toDealCount = toDealCount;
    }
}
