package com.soldenia.common.byh.entity;

import java.util.List;

/**
 * The province/city tree (read from the asset region_cities.json): each province with its
 * cities, each a region with an id and a name.
 */
public class RegionCtitiesEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * A province and its cities.
     */
    public static class ResultBean {
        private RegionBean parentRegion;
        private List<SubRegionVoListBean> subRegionVoList;

        public RegionBean getParentRegion() {
            return parentRegion;
        }

        public List<SubRegionVoListBean> getSubRegionVoList() {
            return subRegionVoList;
        }

        /** A city of the province. */
        public static class SubRegionVoListBean {
            private RegionBean parentRegion;

            public RegionBean getParentRegion() {
                return parentRegion;
            }
        }
    }

    /**
     * A region: its id (the area code) and its name.
     */
    public static class RegionBean {
        private int regionId;
        private String regionName;

        public int getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }
    }
}
