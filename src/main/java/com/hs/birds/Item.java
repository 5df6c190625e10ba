/*
 * Carries one bird's fields from the database to the grid and the slide show. GridViewActivity
 * sends a list of them in an intent, and Android rebuilds each one through CREATOR.
 */
package com.hs.birds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bird of the database's item table; Parcelable, so the slide show can receive the list
 */
public class Item implements Parcelable {

	private int id;
	private String name;
	private String icon_path;
	private String sound_path;
	private String illustration_path;
	private int background_type;

	public Item() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Changing one method without
	 * the other shifts every later field.
	 */
	private Item(Parcel in) {
		id = in.readInt();
		name = in.readString();
		icon_path = in.readString();
		sound_path = in.readString();
		illustration_path = in.readString();
		background_type = in.readInt();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon_path() {
		return icon_path;
	}

	public void setIcon_path(String icon_path) {
		this.icon_path = icon_path;
	}

	public void setSound_path(String sound_path) {
		this.sound_path = sound_path;
	}

	public String getIllustration_path() {
		return illustration_path;
	}

	public void setIllustration_path(String illustration_path) {
		this.illustration_path = illustration_path;
	}

	public void setBackground_type(int background_type) {
		this.background_type = background_type;
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order is id, name, icon, sound, illustration, background type, and the private
	 * constructor must read them back in the same order.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeString(icon_path);
		out.writeString(sound_path);
		out.writeString(illustration_path);
		out.writeInt(background_type);
	}

	/**
	 * Android looks up this field by name to rebuild Items from a parcel, so it must stay public,
	 * static, final and named CREATOR.
	 */
	public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
		public Item createFromParcel(Parcel in) {
			return new Item(in);
		}

		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
}
