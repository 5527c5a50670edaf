package com.google.android.gms.dynamic;

/**
 * The shared words that the bitsliced rounds read and rewrite in place.
 */
final class BitsliceState {
    int A, B, D, E, F, G, H, I, J, K;
    int L, M, N, O, P, Q, R, S, T, U;
    int V, W, Y, Z, a, b, c, d, e, g;
    int h, i, j, k, l, m, n, o, p, q;
    int r, s, t, v, w, x, y, z, aA, aB;
    int aC, aD, aE, aF, aH, aI, aJ, aK, aL, aM;
    int aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW;
    int aX, aY, aZ, aa, ab, ac, ad, ae, af, ag;
    int ah, ai, aj, ak, al, am, an, ao, ap, aq;
    int ar, as, at, au, av, aw, ax, ay, az, bA;
    int bB, bC, bD, bE, bG, bH, bI, bJ, bK, bL;
    int bM, bN, bO, bP, bQ, bR, bS, bT, bU, bV;
    int bW, bX, bY, bZ, ba, bb, bc, bd, be, bf;
    int bg, bh, bi, bj, bk, bl, bm, bn, bo, bp;
    int bq, br, bs, bu, bv, bw, bx, by, bz, cA;
    int cB, cC, cD, cE, cF, cG, ca, cb, cc, cd;
    int ce, cf, cg, ch, ci, cj, ck, cl, cm, cn;
    int co, cp, cq, cr, cs, ct, cu, cv, cw, cx;
    int cy, cz, w1, w2, w3, w4, w5, w6, w7, w8;
    int w9, w10, w11, w12, w13, w14, w15, w16, w17, w18;
    int w19, w20, w21, w22, w23, w24, w25, w26, w27, w28;
    int w29, w30, w31, w32, w33, w34, w35, w36, w37, w38;
    int w39, w40, w41, w42, w43, w44, w45, w46, w47, w48;
    int w49, w50, w51, w52, w53, w54, w55, w56, w57, w58;
    int w59, w60, w61, w62, w63, w64, w65, w66, w67, w68;
    int w69, w70, w71, w72, w73, w74, w75, w76, w77, w78;
    int w79, w80, w81, w82, w83, w84, w85, w86, w87, w88;
    int w89, w90, w91, w92, w93, w94, w95, w96, w97, w98;
    int w99, w100, w101, w102, w103, w104, w105, w106, w107, w108;
    int w109, w110, w111, w112, w113, w114, w115, w116, w117, w118;
    int w119, w120, w121, w122, w123, w124, w125, w126, w127, w128;
    int w129, w130, w131, w132, w133, w134, w135, w136, w137, w138;
    int w139, w140, w141, w142, w143, w144, w145, w146, w147, w148;
    int w149, w150, w151, w152, w153, w154;
}
