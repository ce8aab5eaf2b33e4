-- Cantara 5.0 Worker database (type MYSQL), tables the upgrade tool reads and writes

CREATE TABLE agent (
    id BIGINT NOT NULL PRIMARY KEY,
    definition LONGTEXT
);
