#!/usr/bin/env python3
"""Builds src/main/assets: ARC.sqlite (sample text only, no real translation),
dadosajudae1.txt (help) and estudobiblicoe.txt (study). Run from anywhere."""
import os
import sqlite3

ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets")

BOOKS = ("Gênesis|Êxodo|Levítico|Números|Deuteronômio|Josué|Juízes|Rute|1 Samuel|2 Samuel|"
         "1 Reis|2 Reis|1 Crônicas|2 Crônicas|Esdras|Neemias|Ester|Jó|Salmos|Provérbios|"
         "Eclesiastes|Cânticos|Isaías|Jeremias|Lamentações|Ezequiel|Daniel|Oséias|Joel|Amós|"
         "Obadias|Jonas|Miquéias|Naum|Habacuque|Sofonias|Ageu|Zacarias|Malaquias|"
         "Mateus|Marcos|Lucas|João|Atos|Romanos|1 Coríntios|2 Coríntios|Gálatas|Efésios|"
         "Filipenses|Colossenses|1 Tessalonicenses|2 Tessalonicenses|1 Timóteo|2 Timóteo|Tito|"
         "Filemom|Hebreus|Tiago|1 Pedro|2 Pedro|1 João|2 João|3 João|Judas|Apocalipse").split("|")

PHRASES = [
    "No princípio havia luz e paz sobre a terra.",
    "O caminho segue reto entre os campos verdes.",
    "A família reuniu-se à mesa para agradecer o pão.",
    "O vento da manhã trouxe chuva mansa para as colinas.",
    "Um pastor contou as ovelhas antes do anoitecer.",
    "As crianças cantaram junto ao rio tranquilo.",
    "A cidade acordou cedo e abriu as portas do mercado.",
    "O viajante guardou água fresca para a longa estrada.",
    "Os amigos repartiram o que tinham com alegria.",
    "A estrela brilhou no céu limpo da noite.",
    "Uma palavra gentil acalmou o coração aflito.",
    "O jardim floresceu depois de muitos dias de sol.",
    "Os barcos voltaram ao porto carregados de peixes.",
    "O mestre ensinou com paciência e bondade.",
    "A montanha ficou coberta de névoa até o meio-dia.",
    "O povo construiu casas firmes sobre a rocha.",
    "A lâmpada ficou acesa durante toda a vigília.",
    "O trigo maduro dourou os campos do vale.",
    "Todos descansaram à sombra da grande árvore.",
    "A música simples encheu a praça de esperança.",
]

# Rare words: (book number, chapter, verse) -> extra sentence, so a search gives a few hits.
RARE = {
    (1, 1, 5): "Um farol distante guiava os pescadores.",
    (19, 2, 3): "Da janela se via o farol da praia.",
    (40, 1, 2): "O farol do cais ficou aceso a noite inteira.",
    (66, 3, 1): "O farol iluminou a baía silenciosa.",
    (2, 1, 2): "Um girassol cresceu perto da tenda.",
    (8, 2, 1): "Ela colheu um girassol no campo.",
    (43, 3, 4): "O girassol virou-se para o sol da tarde.",
    (6, 1, 3): "O guia levava uma bússola no bolso.",
    (44, 2, 2): "Sem bússola, seguiram as estrelas.",
    (58, 1, 1): "A bússola apontava sempre para o norte.",
    (18, 1, 1): "Acenderam uma lanterna na varanda.",
    (42, 2, 3): "A lanterna balançava no barco.",
    (62, 1, 2): "A luz da lanterna chegou até a porta.",
}

LONG_CHAPTER = (1, 1, 31)  # Gênesis 1 has 31 long verses (> 4020 characters in total)


def chapters_of(book):
    return 3 if book in (1, 19, 40, 43, 66) else 2


def verses_of(book, chapter):
    if (book, chapter) == LONG_CHAPTER[:2]:
        return LONG_CHAPTER[2]
    return 3 + (book + chapter) % 4  # 3 to 6 verses


def build_db(path):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.executescript(
        "CREATE TABLE book (id INTEGER, book_reference_id INTEGER, testament_reference_id INTEGER, name TEXT);"
        "CREATE TABLE verse (id INTEGER, book_id INTEGER, chapter INTEGER, verse INTEGER, text TEXT);"
        "CREATE TABLE testament (id INTEGER, name TEXT);"
        "CREATE TABLE metadata (key TEXT, value TEXT);")
    db.executemany("INSERT INTO testament VALUES (?, ?)", [(1, "Velho Testamento"), (2, "Novo Testamento")])
    # The third row holds the version name (MainActivity reads it with moveToFirst + 2x moveToNext).
    db.executemany("INSERT INTO metadata VALUES (?, ?)", [
        ("language", "pt-BR"),
        ("encoding", "UTF-8"),
        ("name", "ARC - Almeida Revista e Corrigida (amostra)"),
        ("description", "Texto de exemplo para testes; não é o texto de nenhuma tradução bíblica."),
    ])
    verse_id = 0
    for number, name in enumerate(BOOKS, start=1):
        db.execute("INSERT INTO book VALUES (?, ?, ?, ?)", (number, number, 1 if number <= 39 else 2, name))
        for chapter in range(1, chapters_of(number) + 1):
            long_chapter = (number, chapter) == LONG_CHAPTER[:2]
            for verse in range(1, verses_of(number, chapter) + 1):
                verse_id += 1
                text = "Texto de exemplo do livro de %s, capítulo %d, versículo %d: %s" % (
                    name, chapter, verse, PHRASES[(verse_id * 7) % len(PHRASES)])
                if long_chapter:
                    text += " " + PHRASES[(verse_id * 3 + 5) % len(PHRASES)]
                if (number, chapter, verse) in RARE:
                    text += " " + RARE[(number, chapter, verse)]
                db.execute("INSERT INTO verse VALUES (?, ?, ?, ?, ?)", (verse_id, number, chapter, verse, text))
    db.commit()
    db.execute("VACUUM")
    db.close()


HELP = [
    "ID01@ AJUDA",
    "Ajuda~~#000080&&20&&_",
    "<b>Bem-vindo à ajuda da Bíblia Sagrada</b>~~#000080&&24&&_",
    "Toque em um livro da lista para ver os capítulos e depois em um capítulo para ler.~~#000000&&20&&_",
    "Na pesquisa, digite uma palavra com pelo menos 2 letras, por exemplo: farol.~~#000000&&20&&_",
    "Toque aqui para abrir Gênesis 1:1 (referência de exemplo).~~#0E700E&&20&&1~~1~~1",
    "Toque aqui para abrir João 3:4 (referência de exemplo).~~#0E700E&&20&&43~~3~~4",
    "Mais ajuda no site: https://www.example.org/ajuda~~#0000FF&&20&&https://www.example.org/ajuda",
]

STUDY = [
    "ID01@ ESTUDO",
    "Estudo Bíblico~~#000080&&20&&_",
    "<b>Estudo bíblico de exemplo</b>~~#000080&&24&&_",
    "Este estudo é apenas um texto de demonstração do aplicativo.~~#000000&&20&&_",
    "Leia com calma e anote o que aprendeu.~~#000000&&20&&_",
    "Abrir Salmos 1:2 (referência de exemplo).~~#0E700E&&20&&19~~1~~2",
    "Abrir Mateus 1:2 (referência de exemplo).~~#0E700E&&20&&40~~1~~2",
    "Material de apoio: https://www.example.org/estudo~~#0000FF&&20&&https://www.example.org/estudo",
]


def write_lines(path, lines):
    with open(path, "w", encoding="utf-8", newline="\n") as f:
        f.write("".join(line + "\n" for line in lines))


if __name__ == "__main__":
    os.makedirs(ASSETS, exist_ok=True)
    build_db(os.path.join(ASSETS, "ARC.sqlite"))
    write_lines(os.path.join(ASSETS, "dadosajudae1.txt"), HELP)
    write_lines(os.path.join(ASSETS, "estudobiblicoe.txt"), STUDY)
