-- Stand-in server's drug data: schema and a small sample, built into the SQLite file it serves.
CREATE TABLE Cpr_Main (cprid INTEGER PRIMARY KEY, gen_cname TEXT, gen_ename TEXT, is_simple INTEGER NOT NULL,
  firstcode_ch TEXT, firstcode_en TEXT, sortcode_ch INTEGER NOT NULL, sortcode_en INTEGER NOT NULL, sortcode_class INTEGER NOT NULL);
CREATE TABLE cpr_content (pkid INTEGER PRIMARY KEY, cprid INTEGER NOT NULL, cpr_phname TEXT, cpr_seqnum INTEGER NOT NULL,
  cpr_seqnum2 INTEGER NOT NULL, cpr_content TEXT);
CREATE TABLE DrugClass (pkid INTEGER PRIMARY KEY, classid INTEGER NOT NULL, title_code TEXT, title_ch TEXT, title_en TEXT,
  parentid INTEGER NOT NULL, is_leaf INTEGER NOT NULL);
CREATE TABLE drug (pkid INTEGER PRIMARY KEY, drug_nameid INTEGER NOT NULL, cprid INTEGER NOT NULL, search_code TEXT,
  sortcode INTEGER NOT NULL, drug_name TEXT, name_type INTEGER NOT NULL);
CREATE TABLE classlinkdrug (pkid INTEGER PRIMARY KEY, classid INTEGER NOT NULL, cprid INTEGER NOT NULL);

INSERT INTO Cpr_Main VALUES
 (2827, '阿莫西林', 'Amoxicillin', 0, 'A', 'A', 1, 1, 1),
 (2719, '阿奇霉素', 'Azithromycin', 0, 'A', 'A', 2, 3, 2),
 (2199, '阿司匹林', 'Aspirin', 0, 'A', 'A', 3, 2, 3),
 (3245, '奥美拉唑', 'Omeprazole', 0, 'A', 'O', 4, 7, 4),
 (2217, '地高辛', 'Digoxin', 0, 'D', 'D', 5, 5, 5),
 (2007, '地塞米松', 'Dexamethasone', 0, 'D', 'D', 6, 4, 6),
 (2563, '左氧氟沙星', 'Levofloxacin', 0, 'Z', 'L', 7, 6, 7);

INSERT INTO DrugClass VALUES
 (1, 1, 'A', '抗感染药', 'Anti-infective agents', 0, 0),
 (2, 2, 'B', '其他系统用药', 'Other systemic drugs', 0, 0),
 (3, 11, 'A1', 'β-内酰胺类', 'Beta-lactams', 1, 1),
 (4, 12, 'A2', '大环内酯及喹诺酮类', 'Macrolides and quinolones', 1, 1),
 (5, 21, 'B1', '心血管系统用药', 'Cardiovascular drugs', 2, 1),
 (6, 22, 'B2', '消化及内分泌系统用药', 'Digestive and endocrine drugs', 2, 1);

INSERT INTO classlinkdrug (classid, cprid) VALUES (11, 2827), (12, 2719), (12, 2563), (21, 2217), (21, 2199), (22, 3245), (22, 2007);

INSERT INTO drug (drug_nameid, cprid, search_code, sortcode, drug_name, name_type) VALUES
 (1, 2007, 'DSMS', 1, '地塞米松', 1), (2, 2007, 'Dexamethasone', 2, 'Dexamethasone', 2),
 (3, 2827, 'AMXL', 3, '阿莫西林', 1), (4, 2827, 'Amoxicillin', 4, 'Amoxicillin', 2),
 (5, 2719, 'AQMS', 5, '阿奇霉素', 1), (6, 2719, 'Azithromycin', 6, 'Azithromycin', 2),
 (7, 2199, 'ASPL', 7, '阿司匹林', 1), (8, 2199, 'Aspirin', 8, 'Aspirin', 2),
 (9, 3245, 'AMLZ', 9, '奥美拉唑', 1), (10, 3245, 'Omeprazole', 10, 'Omeprazole', 2),
 (11, 2217, 'DGX', 11, '地高辛', 1), (12, 2217, 'Digoxin', 12, 'Digoxin', 2),
 (13, 2563, 'ZYFSX', 13, '左氧氟沙星', 1), (14, 2563, 'Levofloxacin', 14, 'Levofloxacin', 2);

INSERT INTO cpr_content (cprid, cpr_phname, cpr_seqnum, cpr_seqnum2, cpr_content) VALUES
 (2217, '药物名称', 0, 1, '地高辛 Digoxin'),
 (2217, '适应证', 0, 2, '用于慢性心力衰竭及室上性心动过速。'),
 (2217, '用法用量', 0, 3, '口服，每日0.125～0.25mg。'),
 (2217, '注意事项', 1, 4, '治疗窗窄，需监测血药浓度。'),
 (2199, '药物名称', 0, 1, '阿司匹林 Aspirin'),
 (2199, '适应证', 0, 2, '用于解热、镇痛及抗血小板聚集。'),
 (2199, '用法用量', 0, 3, '抗血小板：口服，每日75～100mg。'),
 (2719, '药物名称', 0, 1, '阿奇霉素 Azithromycin'),
 (2719, '适应证', 0, 2, '用于敏感菌所致的呼吸道感染。'),
 (2719, '用法用量', 0, 3, '口服，每日500mg，连用3日。'),
 (2827, '药物名称', 0, 1, '阿莫西林 Amoxicillin'),
 (2827, '适应证', 0, 2, '用于敏感菌所致的感染。'),
 (2827, '用法用量', 0, 3, '口服，每次0.5g，每6～8小时1次。'),
 (2827, '不良反应', 1, 4, '可见皮疹及胃肠道反应。'),
 (2563, '药物名称', 0, 1, '左氧氟沙星 Levofloxacin'),
 (2563, '适应证', 0, 2, '用于敏感菌所致的泌尿道及呼吸道感染。'),
 (2563, '用法用量', 0, 3, '口服，每日500mg。'),
 (3245, '药物名称', 0, 1, '奥美拉唑 Omeprazole'),
 (3245, '适应证', 0, 2, '用于消化性溃疡及反流性食管炎。'),
 (3245, '用法用量', 0, 3, '口服，每日20mg。'),
 (2007, '药物名称', 0, 1, '地塞米松 Dexamethasone'),
 (2007, '适应证', 0, 2, '用于过敏性与自身免疫性炎症性疾病。'),
 (2007, '用法用量', 0, 3, '口服，每日0.75～3mg。');
