CREATE TABLE IF NOT EXISTS people (id INT PRIMARY KEY, name VARCHAR(50), born DATE);
MERGE INTO people KEY (id) VALUES (1, 'Ada', DATE '1815-12-10'), (2, 'Alan', DATE '1912-06-23'),
    (3, 'Grace', DATE '1906-12-09'), (4, 'Linus', DATE '1969-12-28'), (5, 'Margaret', DATE '1936-08-17');
