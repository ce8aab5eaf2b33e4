-- Cantara 5.0 Assur database (type MYSQL), tables the upgrade tool reads and writes

CREATE TABLE farm (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    definition LONGTEXT
);

CREATE TABLE application (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    definition LONGTEXT
);

CREATE TABLE cache_error (
    id BIGINT NOT NULL PRIMARY KEY,
    error LONGTEXT
);

CREATE TABLE environment (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    definition LONGTEXT
);

CREATE TABLE extension (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    definition LONGTEXT
);

CREATE TABLE function (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    definition LONGTEXT
);

CREATE TABLE license (
    id BIGINT NOT NULL PRIMARY KEY,
    definition LONGTEXT
);

CREATE TABLE query (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    definition LONGTEXT
);

CREATE TABLE report (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    definition LONGTEXT
);

CREATE TABLE route (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    definition LONGTEXT
);

CREATE TABLE scheduler_group (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    trigger_type VARCHAR(32),
    trigger_definition LONGTEXT
);

CREATE TABLE scheduler_request (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    type VARCHAR(32),
    request_definition LONGTEXT
);

CREATE TABLE push_notification (
    id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE scheduler_group_dependency (
    id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE scheduler_group_request (
    id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE tag (
    id BIGINT NOT NULL PRIMARY KEY
);
