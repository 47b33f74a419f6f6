/*
 * Carries nearby users and a map URL, both null until set. The getters hand back the stored
 * references unchanged, with no copying or URL completion.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.NearbyUser;

import java.util.ArrayList;

public class GetNearbyUserResponse {

	private ArrayList<NearbyUser> listUser;
    private String mapUrl;

	public ArrayList<NearbyUser> getListUser() {
		return listUser;
	}

	public void setListUser(ArrayList<NearbyUser> listUser) {
		this.listUser = listUser;
	}

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }
}
