package com.google.android.gms.dynamic;

/**
 * The shared words that the bitsliced network bda rewrites in place.
 */
final class bcl {
    int A, B, C, D, F, G, H, I, J, K;
    int L, M, N, O, P, Q, S, T, V, W;
    int X, Y, a, b, c, d, e, f, g, h;
    int i, j, k, l, n, o, p, q, r, s;
    int t, u, v, w, x, y, z, aA, aB, aC;
    int aD, aE, aG, aH, aI, aJ, aK, aL, aN, aO;
    int aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY;
    int aZ, aa, ab, ac, ae, af, ag, ah, ai, aj;
    int ak, al, am, an, ao, ap, aq, ar, as, at;
    int au, av, aw, ax, ay, az, bA, bB, bC, bD;
    int bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN;
    int bO, bP, bQ, bR, bT, bU, bV, bW, bX, bY;
    int bZ, ba, bb, bc, bd, be, bg, bh, bi, bj;
    int bk, bl, bm, bn, bo, bp, bq, br, bs, bt;
    int bu, bv, bw, bx, by, bz, cb, cc, cd, ce;
    int cf, cg, ch, ci;
}
