/*
 * Lazily creates one shared cache of Texture objects keyed by the hash code of their name, so each
 * name is loaded once and later calls return the same object. initialize must set the context
 * before the first get that has to load.
 */
package com.galtalix.hangman;

import android.content.Context;
import android.util.SparseArray;

import com.agilengine.Base.Texture;

public class TextureContainer {

	private static TextureContainer instance;
	
	private SparseArray<Texture> textures = new SparseArray<Texture>();
	
	private Context context;
	
	public static TextureContainer getInstance(){
		if (instance == null){
			instance = new TextureContainer();
		}
		return instance;
	}
	
	public void initialize(Context context){
		this.context = context;
	}
	
	public Texture get(String name){
		int key = name.hashCode();
		Texture texture = textures.get(key);
		if (texture == null){
			texture = new Texture(context, name);
			textures.put(key, texture);
		}
		
		return texture;
	}

}
