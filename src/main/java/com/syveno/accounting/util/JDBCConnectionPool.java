/*
 * Hands out JDBC connections opened with one URL and account, keeping at most maxConnections of
 * them. getConnection first drops the closed ones, then opens a new connection while there is
 * room; otherwise it returns the oldest pooled one. destroy closes all of them and forgets them.
 */
package com.syveno.accounting.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A small pool of JDBC connections to one database.
 */
public class JDBCConnectionPool {
    private final int maxConnections;
    private final String url;
    private final String user;
    private final String password;
    private final List connections = new ArrayList();

    public JDBCConnectionPool(int maxConnections, String url, String user, String password) throws SQLException {
        this.maxConnections = maxConnections;
        this.url = url;
        this.user = user;
        this.password = password;
    }

    /** @return an open connection; a pooled one while the pool is full */
    public synchronized Connection getConnection() throws SQLException {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = connections.size() - 1; i >= 0; i--) {
            if (((Connection) connections.get(i)).isClosed()) {
                connections.remove(i);
            }
        }
        // With maxConnections of 0 or less and an empty list, this branch still runs and get(0)
        // throws IndexOutOfBoundsException.
        if (connections.size() >= maxConnections) {
            return (Connection) connections.get(0);
        }
        Connection connection = DriverManager.getConnection(url, user, password);
        connections.add(connection);
        return connection;
    }

    /** Closes the pooled connections. */
    public synchronized void destroy() {
        for (int i = 0; i < connections.size(); i++) {
            try {
                ((Connection) connections.get(i)).close();
            } catch (SQLException e) {
                // closing anyway
            }
        }
        connections.clear();
    }
}
