package com.calrario.common.text;

import java.lang.reflect.Type;

import com.google.gson.Gson;

/**
 * Writes objects as JSON and reads them back, through Gson.
 */
public final class JsonUtils {

	private static final Gson GSON = new Gson();

	private JsonUtils() {
	}

	public static String json(Object object) {
		return GSON.toJson(object);
	}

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
