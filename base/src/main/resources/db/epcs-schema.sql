-- The program's own tables (EPCS), for the embedded H2 database in MODE=LEGACY.
-- Every statement may run again on a new connection (H2 INIT), so each one is idempotent.

CREATE SEQUENCE IF NOT EXISTS EP_INVOICE_ID_SEQ;

CREATE TABLE IF NOT EXISTS EP_INVOICE (
    ID BIGINT PRIMARY KEY,
    NAME VARCHAR(250),
    SUPPLIER_GLN VARCHAR(50),
    CUSTOMER_ID VARCHAR(50),
    CONTENT CLOB,
    STATUS VARCHAR(1),
    CREATION_DATE TIMESTAMP,
    CREATED_BY VARCHAR(100),
    UPDATE_DATE TIMESTAMP,
    UPDATED_BY VARCHAR(100),
    END_DATE TIMESTAMP,
    CONSTRAINT EP_INVOICE_UK UNIQUE (NAME)
);

CREATE SEQUENCE IF NOT EXISTS EP_DOC_ATTACHMENTS_ID_SEQ;

CREATE TABLE IF NOT EXISTS EP_DOC_ATTACHMENTS (
    ID BIGINT PRIMARY KEY,
    DOC_ID BIGINT,
    ATTACHMENT_NAME VARCHAR(255),
    FILE_NAME VARCHAR(255),
    FILE_TYPE VARCHAR(20),
    SENT INT,
    CREATION_DATE TIMESTAMP,
    UPDATE_DATE TIMESTAMP,
    BINARY BLOB,
    END_DATE TIMESTAMP,
    EDITABLE INT,
    EXTENSION_TYPE VARCHAR(20)
);

-- The documents the platform listed for a supplier; FOLDER is 0 for the inbox, 1 otherwise.
CREATE TABLE IF NOT EXISTS EP_CACHE (
    SUPPLIER_ID VARCHAR(50),
    SUPPLIER_NAME VARCHAR(255),
    CUSTOMER_ID VARCHAR(50),
    ID VARCHAR(100),
    DOC_TYPE INT,
    ISSUE_DATE TIMESTAMP,
    STATUS INT,
    RESPONSE INT,
    PARENT_ID VARCHAR(100),
    PARENT_TYPE INT,
    RETRIEVED INT,
    FOLDER INT,
    CREATE_DATE TIMESTAMP,
    UPDATE_DATE TIMESTAMP
);

-- When each order was last signed or refused.
CREATE TABLE IF NOT EXISTS EP_ORDER_ACTION (
    ID VARCHAR(100) PRIMARY KEY,
    ACCEPTED INT,
    ACTION_DATE TIMESTAMP
);

-- The order DAO asks for "UPDATE_DATE > (SYSDATE-1/48)": on Oracle, an action of the last 30
-- minutes (1/48 of a day). H2 divides integers, so 1/48 is 0 there and the query compares with
-- SYSDATE itself; this view therefore shows as UPDATE_DATE the action date plus those 30 minutes.
CREATE OR REPLACE VIEW EP_ORDER (ID, UPDATE_DATE) AS
    SELECT ID, DATEADD(MINUTE, 30, ACTION_DATE) FROM EP_ORDER_ACTION;

-- ep_order_pkg.sign(id, 0/1): record that the order was refused (0) or signed (1) now. SIGN is
-- also the name of a built-in function, which H2 lets an alias take only with this setting.
SET BUILTIN_ALIAS_OVERRIDE TRUE;
CREATE SCHEMA IF NOT EXISTS EP_ORDER_PKG;
CREATE ALIAS IF NOT EXISTS EP_ORDER_PKG.SIGN AS '
void sign(java.sql.Connection connection, String id, int accepted) throws java.sql.SQLException {
    try (java.sql.PreparedStatement statement = connection.prepareStatement(
            "MERGE INTO PUBLIC.EP_ORDER_ACTION (ID, ACCEPTED, ACTION_DATE) KEY (ID) VALUES (?, ?, SYSDATE)")) {
        statement.setString(1, id);
        statement.setInt(2, accepted);
        statement.execute();
    }
}';
