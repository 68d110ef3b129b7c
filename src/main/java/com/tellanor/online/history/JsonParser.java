/*
 * Reads and writes one object as JSON in a file with Gson, and turns every failure into an
 * unchecked RuntimeException.
 */
package com.tellanor.online.history;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;

public class JsonParser<T> {

	public T DeSerialize(String fileAddress, Class<T> type) {
		File file = new File(fileAddress);
		try {
			if (!file.exists()) {
				// A missing file yields a new object from the no-argument constructor, so T must
				// have one.
				return type.getDeclaredConstructor().newInstance();
			}
			try (Reader reader = new FileReader(file)) {
				return new Gson().fromJson(reader, type);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void Serialize(T object, String fileAddress) {
		File file = new File(fileAddress);
		// The parent folder is created first so that FileWriter does not fail on the first save.
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			new Gson().toJson(object, writer);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
