package com.soldenia.common.byh.entity;

import java.util.List;

/**
 * A dictionary answer: its entries (code and name), e.g. the patient relationships.
 */
public class DataArrayEntity {
    private List<TypeEntity> dictEntityList;

    public List<TypeEntity> getDictEntityList() {
        return dictEntityList;
    }

    /**
     * One dictionary entry.
     */
    public static class TypeEntity {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
