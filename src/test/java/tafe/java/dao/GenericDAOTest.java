/*
 * Checks GenericDAO against one in-memory H2 table, holding rows 1 'a' and 2 'b', that is created
 * once before all tests. Each test builds a fresh DAO, reads with or without a column key and
 * checks NAME values, and another checks that reads still succeed around closeConnection.
 */
package tafe.java.dao;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

public class GenericDAOTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after connections close, so the table
	 * outlives each DAO.
	 */
	static final String URL = "jdbc:h2:mem:t;DB_CLOSE_DELAY=-1";

	@BeforeClass
	public static void table() throws Exception {
		DriverManager.getConnection(URL).createStatement().execute(
				"CREATE TABLE ITEM(ID INT PRIMARY KEY, NAME VARCHAR);INSERT INTO ITEM VALUES(1,'a'),(2,'b')");
	}

	GenericDAO dao() throws Exception {
		return new GenericDAO("org.h2.Driver", URL, "ITEM");
	}

	@Test
	public void readsEveryRowInOrder() throws Exception {
		ResultSet rs = dao().getData();
		assertTrue(rs.next());
		assertEquals("a", rs.getString("NAME"));
		assertTrue(rs.next());
		assertEquals("b", rs.getString("NAME"));
		assertFalse(rs.next());
	}

	@Test
	public void readsOnlyTheRowOfTheKey() throws Exception {
		ResultSet rs = dao().getData("ID", "2");
		assertTrue(rs.next());
		assertEquals("b", rs.getString("NAME"));
		assertFalse(rs.next());
		assertFalse(dao().getData("ID", "3").next());
	}

	@Test
	public void closesTheConnectionItOpened() throws Exception {
		GenericDAO dao = dao();
		dao.closeConnection();
		ResultSet all = dao.getData();
		Connection first = dao.con;
		// Both rows must still be readable, so a second getData leaves the earlier result set
		// usable.
		assertTrue(dao.getData("ID", "1").next() && all.next());
		dao.closeConnection();
		assertTrue(first.isClosed());
		assertTrue(dao.getData().next());
	}

	@Test(expected = ClassNotFoundException.class)
	public void unknownDriverThrows() throws Exception {
		new GenericDAO("no.Driver", URL, "ITEM");
	}
}
