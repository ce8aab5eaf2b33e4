-- Cantara 5.0 worker database: XML definitions as the 5.0 worker stored them
INSERT INTO agent (id, definition) VALUES (1,
'<AgentDefinition tenantId="7" name="acme-agent" endPoint="https://agent.acme.example.com:8443/cantara-agent" token="YWdlbnQtdG9rZW4=" active="true"><environment name="JDV920" hostname="jde-ent01.acme.local" port="6017"/><environment name="JPY920" hostname="jde-ent02.acme.local" port="6018"/></AgentDefinition>');

INSERT INTO agent (id, definition) VALUES (2,
'<AgentDefinition tenantId="8" name="globex-agent" endPoint="https://agent.globex.example.com:8443/cantara-agent" token="Z2xvYmV4LXRva2Vu" active="false"/>');
