package com.soldenia.common.byh.event;

/**
 * EventBus events sent back by the profile editing pages.
 */
public class Event {

    /** The speciality text the doctor entered. */
    public static class ShancName {
        private final String shancDesc;

        public ShancName(String shancDesc) {
            this.shancDesc = shancDesc;
        }

        public String getShancDesc() {
            return shancDesc;
        }
    }
}
