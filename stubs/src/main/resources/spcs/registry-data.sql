-- Sample data of the supplier registry stand-in (MERGE: safe to run again).

MERGE INTO TB_COUNTRY KEY (CODE) VALUES ('BE', 'Belgium'), ('DE', 'Germany'), ('FR', 'France'), ('LU', 'Luxembourg'), ('NL', 'Netherlands');
MERGE INTO TB_CURRENCY KEY (CODE) VALUES ('EUR', 'Euro'), ('GBP', 'Pound sterling'), ('USD', 'US dollar');
MERGE INTO TB_UNIT_MEASURE KEY (CODE) VALUES ('H87', 'piece'), ('HUR', 'hour'), ('DAY', 'day'), ('KGM', 'kilogram'), ('LTR', 'litre'), ('MTR', 'metre');
MERGE INTO TB_TAX_CATEGORY KEY (CODE) VALUES ('S', 'Standard rate'), ('AA', 'Lower rate'), ('Z', 'Zero rated'), ('E', 'Exempt from tax');

MERGE INTO SP_SUPPLIERS_AUTH KEY (ID) VALUES
    (1, 'Acme Office Supplies', '5400000000001'),
    (2, 'Brussels Catering', '5400000000002'),
    (3, 'Delta Consulting', '5400000000003');

MERGE INTO TB_LEGAL_ENTITY KEY (LE_LOC_OBJ_FOREIGN_ID) VALUES
    ('LE-ACME', 'Acme Office Supplies SA', '', '', '', 'Rue de la Loi 10', '', '', '1040', 'Brussels', 'Brussels-Capital', 'BE', 'BE0123456749', 'PRLB'),
    ('LE-CATER', 'Brussels Catering SPRL', '', '', '', 'Avenue Louise 5', 'Building B', '', '1050', 'Ixelles', 'Brussels-Capital', 'BE', 'BE0987654321', 'PRLB'),
    ('LE-DELTA', 'Delta Consulting GmbH', '', '', '', 'Hauptstrasse 1', '', '', '10115', 'Berlin', 'Berlin', 'DE', 'DE123456789', 'PRLB'),
    ('LE-EC', 'European Commission', '', '', '', 'Rue de la Loi 200', '', '', '1049', 'Brussels', 'Brussels-Capital', 'BE', 'BE0949383342', 'PULB');

MERGE INTO TB_ORG_RESP_STRUCTURES KEY (ORG_IDP_ORG_CD) VALUES
    ('ORG-DIGIT', 'DIGIT', 'Directorate-General for Informatics', 'K-DIGIT', 'DG'),
    ('ORG-BUDG', 'BUDG', 'Directorate-General for Budget', 'K-BUDG', 'DG');

MERGE INTO TB_MAPPING_ORG_LE KEY (OL_ORG_STRUCT_KEY_CD, OL_ORG_STRUCT_TP_CD) VALUES
    ('K-DIGIT', 'DG', 'LE-EC'),
    ('K-BUDG', 'DG', 'LE-EC');

-- Who may invoice whom: supplier GLN to customer GLN.
MERGE INTO TB_EPRIOR_ICA KEY (ID) VALUES
    ('101', 'DIGIT', '5499999999001', 'ORG-DIGIT', '5400000000001', 'LE-ACME'),
    ('102', 'BUDG', '5499999999002', 'ORG-BUDG', '5400000000001', 'LE-ACME'),
    ('103', 'DIGIT', '5499999999001', 'ORG-DIGIT', '5400000000002', 'LE-CATER'),
    ('104', 'BUDG', '5499999999002', 'ORG-BUDG', '5400000000003', 'LE-DELTA');

MERGE INTO TB_BANK_ACCOUNT KEY (BA_LOC_OBJ_FOREIGN_ID) VALUES
    ('BA-ACME-1', 'BE71096123456769'),
    ('BA-ACME-2', 'BE68539007547034'),
    ('BA-CATER-1', 'BE62510007547061');
MERGE INTO TB_LINK_SUP_VEN KEY (SV_LE_SUP_LOC_OBJ_FOREIGN_ID, SV_BA_VEN_LOC_OBJ_FOREIGN_ID) VALUES
    ('LE-ACME', 'BA-ACME-1'),
    ('LE-ACME', 'BA-ACME-2'),
    ('LE-CATER', 'BA-CATER-1');

-- Users log in with ECAS_NAME and USER_PASSWORD.
MERGE INTO SP_USERS_AUTH KEY (ID) VALUES
    (1, 'jdoe', 'John', 'Doe', 'john.doe@acme.example', 'secret'),
    (2, 'mroe', 'Mary', 'Roe', 'mary.roe@acme.example', 'reader');

MERGE INTO SP_EMPLOYMENTS_AUTH KEY (ID) VALUES
    (1, 1, 1),
    (2, 1, 2),
    (3, 2, 1);

MERGE INTO SP_DOC_ACTIONS_AUTH KEY (ID) VALUES (1, 'READ'), (2, 'CREATE'), (3, 'SEND'), (4, 'DELETE'), (5, 'UPDATE');
MERGE INTO SP_DOC_TYPES_AUTH KEY (ID) VALUES (1, '380'), (2, '81'), (3, '220');
MERGE INTO SP_DOC_SCHEMA_AUTH KEY (DOC_REFERENCE_TYPE_ID) VALUES (1, '380'), (2, '81'), (3, '220');

MERGE INTO SP_ROLES_AUTH KEY (ID) VALUES
    (1, 'Invoicing manager', 0),
    (2, 'Order signer', 0),
    (3, 'Reader', 0);

MERGE INTO SP_ROLES_COMPOSITION_AUTH KEY (ROLE_ID, DOC_TYPE_ID, DOC_ACTION_ID) VALUES
    (1, 1, 1), (1, 1, 2), (1, 1, 3), (1, 1, 4), (1, 1, 5),
    (1, 2, 1), (1, 2, 2), (1, 2, 3), (1, 2, 4), (1, 2, 5),
    (2, 3, 1), (2, 3, 5),
    (3, 1, 1), (3, 3, 1);

-- jdoe manages invoices and signs orders for Acme, and manages invoices for Brussels Catering;
-- mroe only reads Acme's invoices and orders.
MERGE INTO SP_ACCESS_RIGHTS_AUTH KEY (ID) VALUES
    (1, 1, 1, NULL, TIMESTAMP '2000-01-01 00:00:00', TIMESTAMP '2099-12-31 00:00:00'),
    (2, 1, 2, NULL, TIMESTAMP '2000-01-01 00:00:00', TIMESTAMP '2099-12-31 00:00:00'),
    (3, 2, 1, NULL, TIMESTAMP '2000-01-01 00:00:00', TIMESTAMP '2099-12-31 00:00:00'),
    (4, 3, 3, NULL, TIMESTAMP '2000-01-01 00:00:00', TIMESTAMP '2099-12-31 00:00:00');
