/*
 * Holds one user's saved record: a list of Detail entries with its last-update time, plus install
 * and block times, a block message, positions to show, admirer names, a coin balance and an
 * ad-removal flag. Fields are read and written only through plain getters and setters.
 * EkGhantaOver loads an instance through JsonParser and reads coinBalance and adRemoved from it.
 */
package com.tellanor.online.history;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailList implements Serializable {
	private static final long serialVersionUID = 330228142835578376L;
	private List<Detail> detailList;
	private long lastUpdate;
	private long installDate;
	private String blockMsg;
	/**
	 * These defaults mean no block time, zero coins and ads not removed until a setter changes
	 * them.
	 */
	private long blockDate=0;
	private List<Integer> positionsToShow;
	private ArrayList<String> admirerList;
	private int coinBalance=0;
	private boolean adRemoved=false;

	/**
	 * Leaves every list and the block message null, so callers must set them before using their
	 * contents.
	 */
	public DetailList(){
		
	}
	/**
	 * Stores the caller's list by reference, so later changes to that list show through
	 * getDetailList.
	 */
	public DetailList(ArrayList<Detail> detailList, long lastUpdate) {
		super();
		this.detailList = detailList;
		this.lastUpdate = lastUpdate;
	}

	public List<Detail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<Detail> detailList) {
		this.detailList = detailList;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	
	public long getInstallDate() {
		return installDate;
	}
	public void setInstallDate(long installDate) {
		this.installDate = installDate;
	}
	public String getBlockMsg() {
		return blockMsg;
	}
	public void setBlockMsg(String blockMsg) {
		this.blockMsg = blockMsg;
	}
	public long getBlockDate() {
		return blockDate;
	}
	public void setBlockDate(long blockDate) {
		this.blockDate = blockDate;
	}
	public List<Integer> getPositionsToShow() {
		return positionsToShow;
	}
	public void setPositionsToShow(List<Integer> positionsToShow) {
		this.positionsToShow = positionsToShow;
	}
	public ArrayList<String> getAdmirerList() {
		return admirerList;
	}
	public void setAdmirerList(ArrayList<String> admirerList) {
		this.admirerList = admirerList;
	}
	public int getCoinBalance() {
		return coinBalance;
	}
	public void setCoinBalance(int coinBalance) {
		this.coinBalance = coinBalance;
	}
	public boolean isAdRemoved() {
		return adRemoved;
	}
	public void setAdRemoved(boolean adRemoved) {
		this.adRemoved = adRemoved;
	}
}
