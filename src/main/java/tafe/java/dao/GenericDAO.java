package tafe.java.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*
* This class is to fetch any table in the database.
*/
public class GenericDAO {
	
	String url = null;
	String table = null;
	Connection con = null;
	
	/**
	 * Set the url,table name and loads the driver
	 * 
	 * @param driver
	 * @param url
	 * @param table
	 * @throws Exception
	 */
	public GenericDAO(String driver, String url, String table) throws Exception {
		this.url = url;
		this.table = table;
		// A wrong driver class name fails here, before any query.
		Class.forName(driver).newInstance();
	}

	public ResultSet getData() throws SQLException {
		
		// Reuses the shared connection and opens a new one only when none exists or it was closed,
		// so a call after closeConnection still works.
		if(con == null || con.isClosed()) con = DriverManager.getConnection(url);
		Statement stmnt = con.createStatement();
		ResultSet rs = stmnt.executeQuery("SELECT * FROM " + table);
		// The ResultSet stays readable only while the connection is open; closeConnection also
		// closes it.
		return rs;
	}
	
	/**
	 * Returns a row matching the primary key value
	 * 
	 * @param pk - Primary key
	 * @param pkValue - Primary key value
	 * @return Result set of a row
	 * @throws SQLException 
	 */
	public ResultSet getData(String pk, String pkValue) throws SQLException {
		
		if(con == null || con.isClosed()) con = DriverManager.getConnection(url);
		PreparedStatement stmnt = con.prepareStatement("SELECT * FROM " + table + " WHERE " + pk + "=?");
		stmnt.setString(1, pkValue);
		ResultSet rs = stmnt.executeQuery();
		return rs;
	}
	
	/**
	 * Closes connection to the database
	 * 
	 * @throws SQLException
	 */
	public void closeConnection() throws SQLException {
		
		if(con != null) {
			con.close();
		}
	}

}
