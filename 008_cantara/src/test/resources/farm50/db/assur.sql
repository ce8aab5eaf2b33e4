-- Cantara 5.0 Assur database: XML definitions as the 5.0 Assur stored them (a few rows already JSON)
INSERT INTO farm (id, name, definition) VALUES (1, 'Production',
'<FarmDefinition name="Production" description="Production farm" status="ACTIVE" workersLoadBalancerEndPoint="http://workers.example.com/cantara" assurLoadBalancerEndPoint="http://assur.example.com/assur"><workersDatasource databaseType="MYSQL">jdbc/CantaraWorker</workersDatasource><workersServerToken name="workers" token="d29ya2Vycy10b2tlbg=="/><workers name="worker01" assur="false" tenantsScheduler="true" measurementScheduler="false" endPoint="http://worker01.example.com:8080/cantara"/></FarmDefinition>');

INSERT INTO application (id, name, definition) VALUES (3, 'Timesheets',
'<Application id="3" name="Timesheets" packageName="com.example.timesheets" packageVersion="2.4.1" version="24" cantaraVersion="5.0" versionCode="240100" icon="aWNvbi1ieXRlcw==" applicationType="ANDROID" download="true" keyContent="a2V5LWNvbnRlbnQ="/>');

INSERT INTO cache_error (id, error) VALUES (1,
'<CacheError serverName="worker01" component="FUNCTION" name="GetCustomer" tenantId="7" timestamp="1704103200000"><message>Business function N0100042 not found on JDV920</message></CacheError>');

INSERT INTO environment (id, name, definition) VALUES (1, 'JDV920',
'<EnvironmentDefinition name="JDV920" hostname="jde-ent01.example.com" port="6017" environment="JDV920" cluster="JDECLUSTER" tokenTimeout="1200" timeout="90" application="CANTARA" username="JDECANT" password="ZW52LXBhc3N3b3Jk" mediaUsername="mediauser" mediaPassword="bWVkaWEtcGFzcw==" mediaFTPPort="21" mediaAccessMethod="FTP" outputReportUsername="pdfuser" outputReportPassword="cGRmLXBhc3M=" outputReportFTPPort="22" outputReportAccessMethod="SFTP" printQueuePath="/u01/PrintQueue" printQueueAccessMethod="SMB" printQueueUsername="pquser" printQueuePassword="cHEtcGFzcw==" printQueueFTPPort="2121" schedulerOnly="false" pushNotifications="true" userPortal="true" aisUrl="https://ais.example.com:9300" aisProtocolVersion="v2" timeZoneId="Europe/Amsterdam" timeZoneOffset="3600000" enhancedError="true"><imapClient agent="true" ssl="true" hostname="imap.example.com" port="993" username="inbox@example.com" password="aW1hcC1wYXNz" folder="INBOX/Cantara" interval="120"/><securityProvider securityProviderType="LDAP"/><ldap uri="ldaps://ad.example.com:636" domain="EXAMPLE" filter="(sAMAccountName={0})" username="svc-cantara" address="ad.example.com" group="CantaraUsers" searchPath="OU=Staff,DC=example,DC=com"/><everest uri="https://everest.example.com/sso" domain="example.com" encryptionKey="ZXZlcmVzdC1rZXk="/></EnvironmentDefinition>');

INSERT INTO extension (id, name, definition) VALUES (1, 'ApproveOrder',
'<CantaraExtension name="ApproveOrder" serviceName="com.example.cantara.OrderApproval" locked="false" cantaraVersion="5.0"><Description>Approve a sales order</Description></CantaraExtension>');

INSERT INTO function (id, name, definition) VALUES (1, 'GetCustomer',
'<CantaraFunction name="GetCustomer" jdeName="N0100042" locked="false" cantaraVersion="5.0"><Description>Customer master fetch</Description><FunctionParameter name="Customer" jdeName="mnAddressNumber" dataType="ADDRESSNUMBER" direction="IN" inclusion="REQUIRED" lookup="true" defaultValue="0" length="8" displayDecimals="0"/><FunctionParameter name="CreditLimit" jdeName="mnAmountCreditLimit" dataType="FLOAT" direction="OUT" inclusion="HIDDEN" lookup="false" defaultValue="" length="15" displayDecimals="2" udcProductCode="H00" udcRecordType="CL"/></CantaraFunction>');

INSERT INTO function (id, name, definition) VALUES (2, 'GetSupplier',
'{"FunctionParameter":[{"name":"Supplier","jdeName":"mnAddressNumber","dataType":"ADDRESSNUMBER","direction":"IN","inclusion":"REQUIRED","lookup":false,"defaultValue":"","length":8,"displayDecimals":0}],"Description":"Supplier fetch, already JSON","name":"GetSupplier","jdeName":"N0100043","locked":false,"cantaraVersion":"5.0"}');

INSERT INTO license (id, definition) VALUES (1,
'<CantaraLicense><LicenseKey customerId="1042" licenseId="CNT-1042-0007">TElDRU5TRS1LRVktQVNTVVI=</LicenseKey><ActivationKey>QUNUSVZBVElPTi1BU1NVUg==</ActivationKey></CantaraLicense>');

INSERT INTO query (id, name, definition) VALUES (1, 'OpenOrders',
'<CantaraQuery name="OpenOrders" jdeName="V4211A" type="OWVIEW" locked="false" cantaraVersion="5.0"><Description>Open sales order lines</Description><Select><QueryParameter name="OrderNumber" alias="DOCO" table="F4211" tablePrefix="SD" instance="1" dataType="INTEGER" hidden="false" lookup="false" length="8" displayDecimals="0" sortDirection="DESCENDING" sortSequence="1"/><QueryParameter name="BranchPlant" alias="MCU" table="F4211" tablePrefix="SD" instance="1" dataType="BUSINESSUNIT" hidden="true" lookup="true" length="12" displayDecimals="0" udcProductCode="00" udcRecordType="MC"/></Select><Filter type="WHERE" operator="IN"><QueryColumn name="NextStatus" alias="NXTR" dataType="UDC" length="3" displayDecimals="0" table="F4211" tablePrefix="SD" instance="1" hidden="false" udcProductCode="40" udcRecordType="AT"/><Literal>540</Literal><Literal>560</Literal></Filter><Filter type="AND" operator="GE"><QueryColumn name="RequestDate" alias="DRQJ" dataType="DATE" length="6" displayDecimals="0" table="F4211" tablePrefix="SD" instance="1" hidden="false"/><Literal>2024/01/01</Literal></Filter></CantaraQuery>');

INSERT INTO report (id, name, definition) VALUES (1, 'PrintInvoices',
'<CantaraReport name="PrintInvoices" jdeName="R42565" version="XJDE0001" locked="false" printImmediate="true" batchQueue="QBATCH" cantaraVersion="5.0" blind="false" createCSV="true"><Description>Invoice print</Description><ReportProcessingOptions><ReportParameter name="InvoiceDate" jdeName="mnInvoiceDate" dataType="DATE" length="6" inclusion="REQUIRED" defaultValue="" displaySequence="1" pageNo="1"/><ReportParameter name="Reprint" jdeName="cReprint" dataType="CHARACTER" length="1" inclusion="OPTIONAL" defaultValue="N" udcProductCode="H00" udcRecordType="ON" displaySequence="2" pageNo="2"/></ReportProcessingOptions><ReportInterconnects><ReportParameter name="Company" jdeName="szCompany" dataType="COMPANY" length="5" inclusion="HIDDEN" defaultValue="00001"/></ReportInterconnects><ReportColumns><QueryColumn name="Customer" alias="AN8" dataType="ADDRESSNUMBER" length="8" displayDecimals="0" table="F4211" tablePrefix="SD" instance="1" hidden="false"/></ReportColumns><Filter type="WHERE" operator="EQ"><QueryColumn name="DocType" alias="DCTO" dataType="STRING" length="2" displayDecimals="0" table="F4211" tablePrefix="SD" instance="1" hidden="false"/><Literal>SO</Literal></Filter></CantaraReport>');

INSERT INTO route (id, name, definition) VALUES (1, 'InvoiceRoute',
'<CantaraRoute name="InvoiceRoute" locked="false" cantaraVersion="5.0"><Description>Invoices to the archive and the printer</Description><RouteDestination destinationType="SFTP" destinationId="archive"><RouteElement key="host" label="Host" type="DIRECT">sftp.example.com</RouteElement><RouteElement key="folder" label="Folder" type="MAP" map="CompanyFolders" parameter="Company">/invoices</RouteElement><RouteElement key="password" label="Password" type="DIRECT" encrypted="true">c2Z0cC1wYXNz</RouteElement></RouteDestination><RouteDestination destinationType="PRINTER" destinationId="hp-floor2"><RouteElement key="printer" label="Printer" type="DIRECT">HP_Floor2</RouteElement></RouteDestination></CantaraRoute>');

INSERT INTO scheduler_group (id, name, trigger_type, trigger_definition) VALUES (1, 'Nightly', 'CRON',
'<CronTriggerDefinition seconds="0" minutes="30" hours="2" dayOfWeek="?" dayOfMonth="*" month="*" year="*"/>');

INSERT INTO scheduler_group (id, name, trigger_type, trigger_definition) VALUES (2, 'Hourly', 'SIMPLE',
'<SimpleTriggerDefinition dateStart="1704067200000" dateEnd="1735689599000" interval="3600"/>');

INSERT INTO scheduler_group (id, name, trigger_type, trigger_definition) VALUES (3, 'MonthEnd', 'PERIOD',
'<PeriodTriggerDefinition company="00001" dateStart="1704067200000" periodDay="2" periodInterval="1" periodDeterminer="LAST" periodDayType="WEEKDAY"/>');

INSERT INTO scheduler_group (id, name, trigger_type, trigger_definition) VALUES (4, 'Weekly', 'SIMPLE',
'{"dateStart":1704067200000,"dateEnd":1767225599000,"interval":604800}');

INSERT INTO scheduler_request (id, name, type, request_definition) VALUES (1, 'ApproveOrders', 'EXTENSION',
'<ExtensionRequest name="ApproveOrder" cantaraVersion="5.0" tenantId="7" apiKey="YWNtZS1hcGkta2V5"><Parameters>{"orderType":"SO","limit":250}</Parameters></ExtensionRequest>');

INSERT INTO scheduler_request (id, name, type, request_definition) VALUES (2, 'Invoices', 'REPORT',
'<ReportRequest name="PrintInvoices" cantaraVersion="5.0" tenantId="7" apiKey="YWNtZS1hcGkta2V5" printImmediate="true" batchQueue="QNIGHT" createCSV="true"><Parameter name="InvoiceDate">2024/01/31</Parameter><Parameter name="Reprint">Y</Parameter><CriteriaParameter name="DocType"><CriteriaLiteral>SO</CriteriaLiteral><CriteriaLiteral>SI</CriteriaLiteral></CriteriaParameter></ReportRequest>');

INSERT INTO scheduler_request (id, name, type, request_definition) VALUES (3, 'Customer', 'FUNCTION',
'<FunctionRequest name="GetAddressBook" cantaraVersion="5.0" tenantId="7"><Parameter name="mnAddressNumber">1001</Parameter></FunctionRequest>');

INSERT INTO scheduler_request (id, name, type, request_definition) VALUES (4, 'Items', 'QUERY',
'<QueryRequest name="ItemMaster" cantaraVersion="5.0" tenantId="7" recordCount="50"><CriteriaParameter name="Branch"><CriteriaLiteral>M30</CriteriaLiteral></CriteriaParameter></QueryRequest>');
