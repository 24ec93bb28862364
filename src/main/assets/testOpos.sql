DROP TABLE IF EXISTS Temas;
CREATE TABLE Temas (idTema INTEGER PRIMARY KEY, tema TEXT NOT NULL, numeroTest INTEGER DEFAULT 0, estado INTEGER DEFAULT 0, carpeta TEXT, idBloque INTEGER, idSeccion INTEGER, iconoTema TEXT, tipoJuego INTEGER DEFAULT -1);
DROP TABLE IF EXISTS CapitulosBiblia;
CREATE TABLE CapitulosBiblia (idCapitulo INTEGER PRIMARY KEY, idTema INTEGER, numFichero INTEGER, url TEXT, estadoCapitulo INTEGER DEFAULT 0);
DROP TABLE IF EXISTS Tests;
CREATE TABLE Tests (idTest INTEGER PRIMARY KEY, estado INTEGER DEFAULT 0);
DROP TABLE IF EXISTS TemaTests;
CREATE TABLE TemaTests (idRelacion INTEGER PRIMARY KEY, idTema INTEGER NOT NULL, idTest INTEGER NOT NULL, estado INTEGER DEFAULT 0);
DROP TABLE IF EXISTS ExamenesReales;
CREATE TABLE ExamenesReales (idExamen INTEGER PRIMARY KEY, examenReal TEXT, estado INTEGER DEFAULT 0);
DROP TABLE IF EXISTS TiposTestPsico;
CREATE TABLE TiposTestPsico (idTipoTest INTEGER PRIMARY KEY, tipoTest TEXT, idTema INTEGER, modoJuego INTEGER);
DROP TABLE IF EXISTS Preguntas;
CREATE TABLE Preguntas (idPregunta INTEGER PRIMARY KEY, idTest INTEGER, idRelacion INTEGER, idExamen INTEGER, pregunta TEXT NOT NULL, pregunta2 TEXT DEFAULT '', respuestaA TEXT NOT NULL, respuestaB TEXT NOT NULL, respuestaC TEXT, respuestaD TEXT, respuesta TEXT NOT NULL, explicacion TEXT DEFAULT '', imagen TEXT DEFAULT '', imagen2 TEXT DEFAULT '', tema INTEGER DEFAULT -1, numFichero INTEGER DEFAULT 0);
CREATE TABLE IF NOT EXISTS EstadisticasTests (idEstadistica INTEGER PRIMARY KEY AUTOINCREMENT, idTest INTEGER, fecha TEXT, nota TEXT, aciertos INTEGER, fallos INTEGER, enBlanco INTEGER, preguntasFalladas TEXT);
CREATE TABLE IF NOT EXISTS EstadisticasTemaTests (idEstadistica INTEGER PRIMARY KEY AUTOINCREMENT, idRelacion INTEGER, fecha TEXT, nota TEXT, aciertos INTEGER, fallos INTEGER, enBlanco INTEGER, preguntasFalladas TEXT);
CREATE TABLE IF NOT EXISTS EstadisticasExamenesReales (idEstadistica INTEGER PRIMARY KEY AUTOINCREMENT, idExamen INTEGER, fecha TEXT, nota TEXT, aciertos INTEGER, fallos INTEGER, enBlanco INTEGER, preguntasFalladas TEXT);
INSERT INTO Temas (idTema, tema, numeroTest, carpeta, idBloque, idSeccion, iconoTema, tipoJuego) VALUES
 (1, 'Productos de limpieza y uso seguro', 2, 'tema1', 1, 2, '', -1),
 (2, 'Técnicas de limpieza por zonas', 1, 'tema2', 1, 2, '', 0),
 (3, 'Gestión de residuos', 0, 'tema3', 2, 2, '', -1);
INSERT INTO Tests (idTest) VALUES (1), (2), (3);
INSERT INTO TemaTests (idRelacion, idTema, idTest) VALUES (1, 1, 1), (2, 1, 2), (3, 2, 1);
INSERT INTO Preguntas (idPregunta, idTest, idRelacion, pregunta, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion, imagen, tema) VALUES
 (1, 1, NULL, '¿Qué producto se usa para desinfectar superficies que están en contacto con alimentos?', 'Lejía apta para uso alimentario, diluida', 'Amoniaco sin diluir', 'Disolvente universal', 'Cera líquida', 'Lejía apta para uso alimentario, diluida', 'La lejía de uso alimentario, bien diluida y aclarada, desinfecta sin dejar restos tóxicos. Más información en (https://example.org/limpieza/desinfeccion).', '', 1),
 (2, 1, NULL, '¿En qué orden se limpia una habitación?', 'De arriba abajo y de dentro hacia fuera', 'De abajo arriba y de fuera hacia dentro', 'Sin un orden fijo', NULL, 'De arriba abajo y de dentro hacia fuera', '', '', 2),
 (3, 1, NULL, '¿Se pueden mezclar lejía y amoniaco?', 'Sí', 'No', NULL, NULL, 'No', 'Juntos desprenden gases tóxicos.', '', 1),
 (4, 2, NULL, '¿Qué indica esta señal colocada tras fregar el suelo?', 'Suelo mojado, riesgo de resbalar', 'Prohibido el paso de carros', 'Salida de emergencia', NULL, 'Suelo mojado, riesgo de resbalar', '', 'senal_suelo_mojado', 2),
 (5, 2, NULL, '¿Qué guantes son adecuados para manejar productos químicos de limpieza?', 'imagen_guantes_nitrilo', 'imagen_guantes_lana', 'imagen_guantes_tela', NULL, 'imagen_guantes_nitrilo', '', '', 1),
 (6, 2, NULL, 'Según el código de colores, ¿de qué color es la bayeta para los inodoros?', 'Rojo', 'Azul', 'Verde', 'Amarillo', 'Rojo', '', '', 2),
 (7, 3, NULL, '¿Qué equipo protege los ojos de las salpicaduras de productos químicos?', 'Gafas de protección', 'Mascarilla', 'Delantal', 'Calzado antideslizante', 'Gafas de protección', '', '', 1),
 (8, 3, NULL, '¿Dónde se guardan los productos de limpieza?', 'En su envase original, cerrado y etiquetado', 'En botellas de agua reutilizadas', 'Junto a los alimentos', NULL, 'En su envase original, cerrado y etiquetado', '', '', 1),
 (9, NULL, 1, '¿Qué significa el pictograma de una llama en la etiqueta de un producto?', 'Que es inflamable', 'Que es corrosivo', 'Que no es peligroso', NULL, 'Que es inflamable', '', '', 1),
 (10, NULL, 1, '¿Cómo se prepara la dilución de un producto concentrado?', 'Siguiendo las indicaciones del fabricante', 'A ojo, según la suciedad', NULL, NULL, 'Siguiendo las indicaciones del fabricante', '', '', 1),
 (11, NULL, 2, '¿Qué producto elimina la cal de grifos y sanitarios?', 'Desincrustante ácido', 'Cera', 'Abrillantador de muebles', 'Jabón neutro', 'Desincrustante ácido', '', '', 1),
 (12, NULL, 2, '¿Qué hay que hacer antes de usar un producto nuevo?', 'Leer la etiqueta y la ficha de seguridad', 'Mezclarlo con otro para probarlo', NULL, NULL, 'Leer la etiqueta y la ficha de seguridad', '', '', 1),
 (13, NULL, 3, 'En el fregado con doble cubo, ¿para qué sirve cada cubo?', 'Uno tiene la solución limpia y el otro sirve para aclarar la fregona', 'Los dos llevan agua caliente sin producto', 'Uno es de repuesto', NULL, 'Uno tiene la solución limpia y el otro sirve para aclarar la fregona', '', '', 2),
 (14, NULL, 3, '¿Cómo se limpian los cristales para que no queden marcas?', 'Con limpiacristales, de arriba abajo, y secando con un paño que no suelte pelusa', 'Con agua jabonosa, dejándolos secar al sol', NULL, NULL, 'Con limpiacristales, de arriba abajo, y secando con un paño que no suelte pelusa', '', '', 2);
