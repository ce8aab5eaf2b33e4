-- Cantara 5.0 Administration Console database (type MYSQL), tables the upgrade tool reads and writes

CREATE TABLE farm (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    definition LONGTEXT
);

CREATE TABLE tenant (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    definition LONGTEXT
);
