/*
 * Holds one illustration row: its id, the id of its item and its photo file name. Only the file
 * name can be read back.
 */
package com.hs.birds;

/**
 * One picture of a bird, a row of the database's item_illust table
 */
public class Illustration {

	private int id;
	private int item_id;
	/**
	 * Only getPhoto_name reads any field back; id and item_id are only ever set.
	 */
	private String photo_name;

	public void setId(int id) {
		this.id = id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public String getPhoto_name() {
		return photo_name;
	}

	public void setPhoto_name(String photo_name) {
		this.photo_name = photo_name;
	}
}
