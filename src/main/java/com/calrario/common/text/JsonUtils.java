package com.calrario.common.text;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Writes objects as JSON and reads them back, through Gson. A File is written and read as its path,
 * since Gson cannot reach the fields of java.io.File on Java 17.
 */
public final class JsonUtils {

	/**
	 * One Gson serves all calls, since Gson instances may be shared between threads. nullSafe
	 * writes a null File as JSON null and reads it back as null, so the adapter never sees null.
	 */
	private static final Gson GSON = new GsonBuilder().registerTypeAdapter(File.class, new TypeAdapter<File>() {

		@Override
		public void write(JsonWriter out, File file) throws IOException {
			out.value(file.getPath());
		}

		@Override
		public File read(JsonReader in) throws IOException {
			return new File(in.nextString());
		}
	}.nullSafe()).create();

	private JsonUtils() {
	}

	public static String json(Object object) {
		return GSON.toJson(object);
	}

	/**
	 * This gives the same output as json.
	 */
	public static String toGson(Object object) {
		return GSON.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static <T> T fromJson(String json, Type type) {
		return GSON.fromJson(json, type);
	}
}
