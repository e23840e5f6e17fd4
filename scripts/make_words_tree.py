#!/usr/bin/env python3
"""Builds src/main/assets/monkey/data/words_tree.dat, the word list c_WordCheck reads, from a plain
word list (default: Debian's wamerican-small, /usr/share/dict/american-english-small).

Format (c_WordCheck.m_Create): a one-byte-per-char JSON header {"of":[root per length 0..15],"dl":[n]}
followed by n little-endian 32-bit ints. One letter tree per word length; a node is one bitfield int
(bit k: letter a+k follows) and then one entry per set bit, in bit order: the child node's index, or
-1 (rarity 1) on the word's last letter. Index 0 holds a dummy so no child index is 0."""
import json, re, struct, sys

src = sys.argv[1] if len(sys.argv) > 1 else '/usr/share/dict/american-english-small'
dst = sys.argv[2] if len(sys.argv) > 2 else 'src/main/assets/monkey/data/words_tree.dat'
words = sorted({w for w in open(src, encoding='utf-8', errors='ignore').read().split() if re.fullmatch('[a-z]{2,15}', w)})
data = [0]


def emit(tree, last):
    """Writes one node, then its children after it; returns the node's index."""
    at = len(data)
    letters = sorted(tree)
    data.append(sum(1 << (ord(c) - 97) for c in letters))
    slots = len(data)
    data.extend([0] * len(letters))
    for i, c in enumerate(letters):
        data[slots + i] = -1 if last else emit(tree[c], len(tree[c]) and not any(tree[c][d] for d in tree[c]))
    return at


offsets = [0] * 16
for n in range(2, 16):
    tree = {}
    for w in words:
        if len(w) == n:
            t = tree
            for c in w:
                t = t.setdefault(c, {})
    if tree:
        offsets[n] = emit(tree, n == 1)
header = json.dumps({'of': offsets, 'dl': [len(data)]}, separators=(',', ':'))
with open(dst, 'wb') as f:
    f.write(header.encode('ascii') + struct.pack('<%di' % len(data), *data))
print(len(words), 'words,', len(data), 'ints ->', dst)
