#!/usr/bin/env python3
"""Makes src/main/assets/data.db, the app's bundled data, with made-up rows:
moviemodel (name, img, content, movieType), zwmodel (quiz videos, types 5-10) and
staticmodel (wallpapers by type2). Pictures are the placeholder images in assets/img, the quiz
video is res/raw/quiz.mp4 and movie texts are the files assets/电影/1.txt .. 10.txt."""
import os
import sqlite3

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main')
DB = os.path.join(ROOT, 'assets', 'data.db')
IMG = 'file:///android_asset/img/%s.png'
VIDEO = 'android.resource://com.ianiggex.sidngnyn.ghnoa/raw/quiz'
MOVIE_TYPES = ['战争', '喜剧', '恐怖', '科幻', '爱情']
QUIZ_KINDS = {5: '看图猜成语', 6: '看视频答题', 7: '动物知识', 8: '生活常识', 9: '历史故事', 10: '地理百科'}
WALLPAPER_TYPES = ['小清新', '动物']

if os.path.exists(DB):
    os.remove(DB)
db = sqlite3.connect(DB)
db.execute('create table moviemodel (id integer primary key, name text, img text, content text, movieType text)')
db.execute('create table zwmodel (id integer primary key, type integer, title text, optiona text, optionb text,'
           ' optionc text, optiond text, path text, content integer, typename text)')
db.execute('create table staticmodel (id integer primary key, bigpicture text, type2 text)')

for i in range(500):
    kind = MOVIE_TYPES[i % len(MOVIE_TYPES)]
    db.execute('insert into moviemodel (name, img, content, movieType) values (?, ?, ?, ?)',
               ('%s片 第%d部' % (kind, i // len(MOVIE_TYPES) + 1), IMG % ('movie%d' % ((i + i // 60) % 8)),
                '电影/%d.txt' % (i % 10 + 1), kind))

for kind, name in QUIZ_KINDS.items():
    for n in range(1, 6):
        db.execute('insert into zwmodel (type, title, optiona, optionb, optionc, optiond, path, content, typename)'
                   ' values (?, ?, ?, ?, ?, ?, ?, ?, ?)',
                   (kind, '%s 第%d题：视频里出现的是哪一个？' % (name, n), '选项A', '选项B', '选项C', '选项D',
                    VIDEO, (n % 4) + 1, name))

for k, kind in enumerate(WALLPAPER_TYPES):
    for n in range(30):
        db.execute('insert into staticmodel (bigpicture, type2) values (?, ?)',
                   (IMG % ('wall%d' % ((n + 3 * k) % 5)), kind))

db.commit()
db.close()
