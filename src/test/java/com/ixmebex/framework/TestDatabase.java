/*
 * Gives tests a JdbcTemplate, running schema.sql before handing out the first one.
 */
package com.ixmebex.framework;

import com.ixmebex.framework.application.Application;

import java.io.InputStream;
import java.util.Scanner;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Recreates the schema once per test JVM, through the application's own context and data source.
 */
public class TestDatabase {

	/**
	 * Set only after every statement has run, so a script that throws leaves it false and is run
	 * again on the next call.
	 */
	private static boolean created;

	public static synchronized JdbcTemplate jdbc() {
		JdbcTemplate jdbc = new JdbcTemplate((DataSource) Application.lookupBean("dataSource"));
		if (!created) {
			InputStream in = TestDatabase.class.getResourceAsStream("/schema.sql");
			// The \A delimiter makes next return the whole stream as one token; lines starting
			// with -- are then blanked so the split on semicolons sees no comment text.
			String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
			for (String statement : script.split(";")) {
				// Skips the empty pieces left after the last semicolon and between blank lines.
				if (statement.trim().length() > 0) {
					jdbc.execute(statement);
				}
			}
			created = true;
		}
		return jdbc;
	}
}
