/*
 * Reply listing one state's districts, each an id and name pair that Gson fills from keys of the
 * same names.
 */
package com.calderel.skillpay_Distributor.Model;

import java.util.List;

/**
 * One state's districts. This reply reports success as status "1".
 */
public class DistrictModel extends Response {
    private List<District> data;

    public List<District> getData() {
        return data;
    }

    public static class District {
        private String districtid, districtname;

        public String getDistrictid() {
            return districtid;
        }

        public String getDistrictname() {
            return districtname;
        }
    }
}
