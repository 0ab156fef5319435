/*
 * Gson-mapped container for a list of VPDtgData stored under the JSON key "downloadData", with a
 * helper that indexes each entry's download data by product id.
 */
package com.bratebex.android.vc2.model.offline;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.ListUtils;

public class VPDownloadDataCache {

    @SerializedName("downloadData")
    public List<VPDtgData> mDtgDataList;

    public VPDownloadDataCache(List<VPDtgData> dtgDataList) {
        // A null argument becomes an empty list, so getMap can loop without a null check; a
        // non-null list is kept as given rather than copied.
        mDtgDataList = ListUtils.emptyIfNull(dtgDataList);
    }

    public VPDownloadDataCache() {
        mDtgDataList = new ArrayList<>(0);
    }

    public List<VPDtgData> getDtgDataList() {
        return mDtgDataList;
    }

    public void setDtgDataList(List<VPDtgData> dtgDataList) {
        mDtgDataList = dtgDataList;
    }

    /**
     * Collects DtgData from VpData includes a key to identify DtgData
     *
     * @return returns a map which includes identifiers for each DtgData
     */
    public HashMap<String, VPDtgDownloadData> getMap() {
        // Sized to the list. If two entries share a product id, the later one in the list
        // overwrites the earlier.
        HashMap<String, VPDtgDownloadData> data = new HashMap<>(mDtgDataList.size());
        for (VPDtgData dtgData : mDtgDataList) {
            data.put(dtgData.getProductId(), dtgData.getDownloadData());
        }
        return data;
    }

}
