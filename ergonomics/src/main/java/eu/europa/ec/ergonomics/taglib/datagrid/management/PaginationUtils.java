/*
 * Fetches one page of rows from a JDBC DataSource by running a query in which every row carries
 * the total row count. It skips forward to the page chosen by a DatagridState and hands each kept
 * row to a RowMapper. getOracleRowcountFunction supplies the select-list fragment that produces
 * the count column. setDataSource must be called before getResultSetRange.
 */
package eu.europa.ec.ergonomics.taglib.datagrid.management;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

public class PaginationUtils
{
	public static final String ROW_COUNT_COLUMN_NAME = "number_of_rows";
	
	/**
	 * Must match the alias of the query's count column; getOracleRowcountFunction uses the same
	 * name.
	 */
	private String rowCountColumnName = ROW_COUNT_COLUMN_NAME;
	private DataSource dataSource;
	
	public void setRowCountColumnName(String rowCountColumnName)
	{
		this.rowCountColumnName = rowCountColumnName;
	}
	
	public void setDataSource(DataSource dataSource)
	{
		this.dataSource = dataSource;
	}
	
	public String getOracleRowcountFunction()
	{
		// An analytic count over an empty window counts the whole result, so every row carries the
		// total before paging.
		return "(count(*) over ()) as "+rowCountColumnName;
	}
	
	
	/**
	 * Runs the query and maps only the rows of the current page. The query must
	 * return the total row count in the row count column of every row.
	 */
	public PagedList getResultSetRange(String sql,
		DatagridState datagridState, RowMapper rowMapper)
		throws SQLException
	{
		PagedList pagedList = new PagedList();
		
		Connection jdbcConnection = dataSource.getConnection();
		Statement jdbcStatement = null;
		ResultSet rs = null;
		try
		{
			jdbcStatement = jdbcConnection.createStatement();
			rs = jdbcStatement.executeQuery(sql);
			// The total is read from the first row; an empty result returns a list with no rows
			// and no total set.
			if (rs.next())
			{
				int totalRows = rs.getInt(rowCountColumnName);
				pagedList.setTotalRows(totalRows);
				if (totalRows > 0)
				{			        
					DatagridPaginationState pagination = 
							datagridState.getPaginationState(totalRows);
				
					int from = pagination.itemsFrom();
					int to = pagination.itemsTo();
					
					
					// Rows are numbered from 1. For example, if from is 11 and to is 20, the loop
					// moves to row 11, and then rows 11 through 20 are mapped.
					int rowNumber = 1;
			        
			        // skip the rows before the current page
			        while (rowNumber < from && rs.next())
			        	rowNumber++;			        
			        
			        pagedList.add(rowMapper.mapRow(rs, rowNumber++));
			        
			        while (rowNumber <= to && rs.next())			        							
						pagedList.add(rowMapper.mapRow(rs, rowNumber++));	
				}			
			}
		}finally{
			// Closing happens in finally, so the connection is released even when the query or a
			// mapper throws.
			if (rs != null) rs.close();
			if (jdbcStatement != null) jdbcStatement.close();
			jdbcConnection.close();
		}		
		
		return pagedList;
	}
	
	
}
