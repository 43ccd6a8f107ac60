/*
 * Pairs small integer constants with int arrays of attribute ids. The ATTR_ constants hold values
 * from 0 to 71, the range of positions in these arrays. Each non-empty array lists its ids in
 * ascending order. An id is found by taking an array's slot at a given position, so adding,
 * removing or reordering an entry shifts every later position. Many constants share a value, and
 * many ids recur in several arrays at different positions, so a constant has meaning only against
 * the array it is paired with. All fields are static and are created once when the class
 * initializes.
 */
package unnamed;

/**
 * Index constants and arrays of attribute resource ids used to read styled attributes.
 */
public final class ResourceIds {
  /**
   * ATTR_A, ATTR_A0, ATTR_A3 and ATTR_A5 all hold 3 but are independent constants, so changing one
   * leaves the others at 3. As constant variables they can serve as switch case labels, and Java
   * inlines their values into code that reads them, so such code keeps an old value until it is
   * rebuilt.
   */
  public static final int ATTR_A = 3;
  public static final int ATTR_A0 = 3;
  public static final int ATTR_A3 = 3;
  public static final int ATTR_A5 = 3;
  /**
   * ATTR_A6 to ATTR_E6 give 8, 9, 10, 12 and 14, skipping 11 and 13. The same values recur as
   * ATTR_Q6, ATTR_R6, ATTR_S6, ATTR_U6 and ATTR_W6, so a shared suffix digit does not by itself
   * mark one contiguous run of positions.
   */
  public static final int ATTR_A6 = 8;
  /**
   * The names ending in 7 form one sequence with no repeated value: ATTR_LC_a7 to ATTR_LC_z7 take
   * 18 to 43, ATTR_A7 to ATTR_P7 take 44 to 59, and ATTR_Q7 to ATTR_Z7 take 62 to 71. No name
   * takes 60 or 61. The top value, 71, is only valid in an array of at least 72 entries.
   */
  public static final int ATTR_A7 = 44;
  public static final int ATTR_B = 4;
  public static final int ATTR_B0 = 4;
  public static final int ATTR_B3 = 4;
  public static final int ATTR_B5 = 4;
  public static final int ATTR_B6 = 9;
  public static final int ATTR_B7 = 45;
  public static final int ATTR_C = 5;
  public static final int ATTR_C0 = 5;
  public static final int ATTR_C3 = 5;
  public static final int ATTR_C5 = 5;
  public static final int ATTR_C6 = 10;
  public static final int ATTR_C7 = 46;
  public static final int ATTR_D = 6;
  public static final int ATTR_D0 = 6;
  public static final int ATTR_D3 = 6;
  public static final int ATTR_D5 = 6;
  public static final int ATTR_D6 = 12;
  public static final int ATTR_D7 = 47;
  public static final int ATTR_E = 7;
  public static final int ATTR_E0 = 7;
  public static final int ATTR_E3 = 7;
  public static final int ATTR_E5 = 7;
  public static final int ATTR_E6 = 14;
  public static final int ATTR_E7 = 48;
  public static final int ATTR_F = 8;
  public static final int ATTR_F0 = 8;
  public static final int ATTR_F3 = 8;
  public static final int ATTR_F5 = 8;
  public static final int ATTR_F7 = 49;
  public static final int ATTR_G = 9;
  public static final int ATTR_G0 = 9;
  public static final int ATTR_G3 = 9;
  public static final int ATTR_G5 = 9;
  /**
   * ATTR_G6 and ATTR_I6 both hold 0. From ATTR_I6 the names ending in 6 count up by one to ATTR_Z6
   * = 17, the value just below ATTR_LC_a7 = 18.
   */
  public static final int ATTR_G6 = 0;
  public static final int ATTR_G7 = 50;
  public static final int ATTR_H = 10;
  public static final int ATTR_H0 = 10;
  /**
   * Values restart at 0 here. ATTR_H2 to ATTR_M2 run from 0 to 5, then ATTR_O2 starts again at 0
   * and ATTR_O2 to ATTR_Z2 run from 0 to 11. A value alone therefore does not tell which array a
   * constant goes with.
   */
  public static final int ATTR_H2 = 0;
  public static final int ATTR_H7 = 51;
  public static final int ATTR_I = 11;
  public static final int ATTR_I0 = 11;
  public static final int ATTR_I2 = 1;
  public static final int ATTR_I6 = 0;
  public static final int ATTR_I7 = 52;
  public static final int ATTR_J0 = 12;
  public static final int ATTR_J2 = 2;
  public static final int ATTR_J3 = 0;
  public static final int ATTR_J6 = 1;
  public static final int ATTR_J7 = 53;
  /**
   * The unsuffixed names fall into three runs. ATTR_A to ATTR_I give 3 to 11, ATTR_K to ATTR_R
   * give 1 to 8, and ATTR_V to ATTR_Z give 0 to 4. For example, ATTR_A and ATTR_M both equal 3.
   */
  public static final int ATTR_K = 1;
  public static final int ATTR_K0 = 13;
  public static final int ATTR_K2 = 3;
  public static final int ATTR_K3 = 1;
  /**
   * ATTR_K4, ATTR_Q4 and ATTR_U4 each hold 0, and ATTR_U4 to ATTR_Z4 then count from 0 to 5. Among
   * the lowercase names, the 4-suffixed ones restart at 0 several more times, at ATTR_LC_d4,
   * ATTR_LC_h4 and ATTR_LC_m4.
   */
  public static final int ATTR_K4 = 0;
  public static final int ATTR_K6 = 2;
  public static final int ATTR_K7 = 54;
  public static final int ATTR_L = 2;
  public static final int ATTR_L0 = 14;
  public static final int ATTR_L2 = 4;
  public static final int ATTR_L3 = 2;
  public static final int ATTR_L6 = 3;
  public static final int ATTR_L7 = 55;
  public static final int ATTR_M = 3;
  public static final int ATTR_M0 = 15;
  public static final int ATTR_M2 = 5;
  public static final int ATTR_M3 = 3;
  public static final int ATTR_M6 = 4;
  public static final int ATTR_M7 = 56;
  public static final int ATTR_N = 4;
  public static final int ATTR_N0 = 16;
  /**
   * ATTR_N1 and ATTR_O1 give 0 and 1. ATTR_Q1 then starts again at 0, and ATTR_Q1 to ATTR_Z1 give
   * 0 to 9.
   */
  public static final int ATTR_N1 = 0;
  public static final int ATTR_N3 = 4;
  public static final int ATTR_N6 = 5;
  public static final int ATTR_N7 = 57;
  public static final int ATTR_O = 5;
  public static final int ATTR_O0 = 17;
  public static final int ATTR_O1 = 1;
  public static final int ATTR_O2 = 0;
  public static final int ATTR_O3 = 6;
  public static final int ATTR_O6 = 6;
  public static final int ATTR_O7 = 58;
  public static final int ATTR_P = 6;
  public static final int ATTR_P0 = 18;
  public static final int ATTR_P2 = 1;
  public static final int ATTR_P3 = 7;
  public static final int ATTR_P6 = 7;
  public static final int ATTR_P7 = 59;
  public static final int ATTR_Q = 7;
  public static final int ATTR_Q0 = 19;
  public static final int ATTR_Q1 = 0;
  public static final int ATTR_Q2 = 2;
  public static final int ATTR_Q3 = 8;
  public static final int ATTR_Q4 = 0;
  /**
   * ATTR_Q5 to ATTR_Z5 count from 0 to 9, overlapping the 3 to 9 already taken by ATTR_A5 to
   * ATTR_G5. For example, ATTR_A5 and ATTR_T5 both equal 3.
   */
  public static final int ATTR_Q5 = 0;
  public static final int ATTR_Q6 = 8;
  public static final int ATTR_Q7 = 62;
  public static final int ATTR_R = 8;
  public static final int ATTR_R0 = 20;
  public static final int ATTR_R1 = 1;
  public static final int ATTR_R2 = 3;
  public static final int ATTR_R3 = 9;
  public static final int ATTR_R5 = 1;
  public static final int ATTR_R6 = 9;
  public static final int ATTR_R7 = 63;
  public static final int ATTR_S0 = 21;
  public static final int ATTR_S1 = 2;
  public static final int ATTR_S2 = 4;
  public static final int ATTR_S3 = 10;
  public static final int ATTR_S5 = 2;
  public static final int ATTR_S6 = 10;
  public static final int ATTR_S7 = 64;
  public static final int ATTR_T0 = 22;
  public static final int ATTR_T1 = 3;
  public static final int ATTR_T2 = 5;
  public static final int ATTR_T5 = 3;
  public static final int ATTR_T6 = 11;
  public static final int ATTR_T7 = 65;
  public static final int ATTR_U0 = 23;
  public static final int ATTR_U1 = 4;
  public static final int ATTR_U2 = 6;
  public static final int ATTR_U4 = 0;
  public static final int ATTR_U5 = 4;
  public static final int ATTR_U6 = 12;
  public static final int ATTR_U7 = 66;
  public static final int ATTR_V = 0;
  public static final int ATTR_V0 = 24;
  public static final int ATTR_V1 = 5;
  public static final int ATTR_V2 = 7;
  public static final int ATTR_V4 = 1;
  public static final int ATTR_V5 = 5;
  public static final int ATTR_V6 = 13;
  public static final int ATTR_V7 = 67;
  public static final int ATTR_W = 1;
  public static final int ATTR_W0 = 25;
  public static final int ATTR_W1 = 6;
  public static final int ATTR_W2 = 8;
  /**
   * ATTR_W3, ATTR_X3 and ATTR_Z3 give 0, 1 and 0, and ATTR_J3 is also 0. Across all names ending
   * in 3, no name takes 5, 11, 17 or 18.
   */
  public static final int ATTR_W3 = 0;
  public static final int ATTR_W4 = 2;
  public static final int ATTR_W5 = 6;
  public static final int ATTR_W6 = 14;
  public static final int ATTR_W7 = 68;
  public static final int ATTR_X = 2;
  public static final int ATTR_X0 = 26;
  public static final int ATTR_X1 = 7;
  public static final int ATTR_X2 = 9;
  public static final int ATTR_X3 = 1;
  public static final int ATTR_X4 = 3;
  public static final int ATTR_X5 = 7;
  public static final int ATTR_X6 = 15;
  public static final int ATTR_X7 = 69;
  public static final int ATTR_Y = 3;
  public static final int ATTR_Y0 = 27;
  public static final int ATTR_Y1 = 8;
  public static final int ATTR_Y2 = 10;
  public static final int ATTR_Y4 = 4;
  public static final int ATTR_Y5 = 8;
  public static final int ATTR_Y6 = 16;
  public static final int ATTR_Y7 = 70;
  public static final int ATTR_Z = 4;
  public static final int ATTR_Z0 = 28;
  public static final int ATTR_Z1 = 9;
  public static final int ATTR_Z2 = 11;
  public static final int ATTR_Z3 = 0;
  public static final int ATTR_Z4 = 5;
  public static final int ATTR_Z5 = 9;
  public static final int ATTR_Z6 = 17;
  public static final int ATTR_Z7 = 71;
  /**
   * The lowercase names ending in 0 run from ATTR_LC_a0 = 5 up to ATTR_LC_q0 = 21. ATTR_LC_r0 then
   * jumps to 23, so no name in this run takes 22.
   */
  public static final int ATTR_LC_a0 = 5;
  /**
   * Three groups join into one run covering 0 to 41 with only 38 missing: ATTR_LC_x0 to ATTR_LC_z0
   * give 0 to 2, ATTR_A0 to ATTR_Z0 give 3 to 28, and ATTR_LC_a1 to ATTR_LC_l1 give 29 to 41. An
   * array read with every one of them needs at least 42 entries.
   */
  public static final int ATTR_LC_a1 = 29;
  /**
   * ATTR_LC_a2 to ATTR_LC_c2 give 10 to 12, and ATTR_LC_d2 jumps to 15. ATTR_LC_a2 and ATTR_LC_b2
   * repeat the values of ATTR_Y2 and ATTR_Z2.
   */
  public static final int ATTR_LC_a2 = 10;
  /**
   * ATTR_LC_a3 to ATTR_LC_e3 give 12 to 16. ATTR_LC_f3 then jumps to 19, and ATTR_LC_h3 reaches
   * 21.
   */
  public static final int ATTR_LC_a3 = 12;
  public static final int ATTR_LC_a4 = 1;
  public static final int ATTR_LC_a5 = 6;
  /**
   * ATTR_LC_a6 to ATTR_LC_q6 count from 10 to 26, and ATTR_LC_s6 to ATTR_LC_z6 count from 0 to 7.
   * Together with ATTR_A6 = 8 and ATTR_B6 = 9 they cover 0 to 26 without a gap, while ATTR_C6 = 10
   * repeats the value of ATTR_LC_a6.
   */
  public static final int ATTR_LC_a6 = 10;
  public static final int ATTR_LC_a7 = 18;
  public static final int ATTR_LC_b0 = 6;
  public static final int ATTR_LC_b1 = 30;
  public static final int ATTR_LC_b2 = 11;
  public static final int ATTR_LC_b3 = 13;
  public static final int ATTR_LC_b5 = 7;
  public static final int ATTR_LC_b6 = 11;
  public static final int ATTR_LC_b7 = 19;
  /**
   * ATTR_LC_b8, ATTR_LC_c8 and ATTR_LC_d8 are the only names ending in 8, and they give 0 to 2.
   */
  public static final int ATTR_LC_b8 = 0;
  public static final int ATTR_LC_c0 = 7;
  public static final int ATTR_LC_c1 = 31;
  public static final int ATTR_LC_c2 = 12;
  public static final int ATTR_LC_c3 = 14;
  public static final int ATTR_LC_c5 = 8;
  public static final int ATTR_LC_c6 = 12;
  public static final int ATTR_LC_c7 = 20;
  public static final int ATTR_LC_c8 = 1;
  public static final int ATTR_LC_d0 = 8;
  public static final int ATTR_LC_d1 = 32;
  public static final int ATTR_LC_d2 = 15;
  public static final int ATTR_LC_d3 = 15;
  public static final int ATTR_LC_d4 = 0;
  public static final int ATTR_LC_d5 = 9;
  public static final int ATTR_LC_d6 = 13;
  public static final int ATTR_LC_d7 = 21;
  public static final int ATTR_LC_d8 = 2;
  public static final int ATTR_LC_e0 = 9;
  public static final int ATTR_LC_e1 = 33;
  public static final int ATTR_LC_e2 = 16;
  public static final int ATTR_LC_e3 = 16;
  public static final int ATTR_LC_e4 = 1;
  public static final int ATTR_LC_e6 = 14;
  public static final int ATTR_LC_e7 = 22;
  public static final int ATTR_LC_f0 = 10;
  public static final int ATTR_LC_f1 = 34;
  public static final int ATTR_LC_f3 = 19;
  public static final int ATTR_LC_f4 = 2;
  /**
   * The lowercase names ending in 5 restart at 0 here. ATTR_LC_f5 to ATTR_LC_l5 give 0 to 6, then
   * ATTR_LC_m5 and ATTR_LC_n5 jump to 9 and 10.
   */
  public static final int ATTR_LC_f5 = 0;
  public static final int ATTR_LC_f6 = 15;
  public static final int ATTR_LC_f7 = 23;
  public static final int ATTR_LC_g0 = 11;
  public static final int ATTR_LC_g1 = 35;
  /**
   * ATTR_LC_g2 and ATTR_LC_l2 both hold 0, and ATTR_LC_m2 and ATTR_LC_n2 follow with 1 and 2.
   */
  public static final int ATTR_LC_g2 = 0;
  public static final int ATTR_LC_g3 = 20;
  public static final int ATTR_LC_g5 = 1;
  public static final int ATTR_LC_g6 = 16;
  public static final int ATTR_LC_g7 = 24;
  public static final int ATTR_LC_h0 = 12;
  public static final int ATTR_LC_h1 = 36;
  public static final int ATTR_LC_h3 = 21;
  public static final int ATTR_LC_h4 = 0;
  public static final int ATTR_LC_h5 = 2;
  public static final int ATTR_LC_h6 = 17;
  public static final int ATTR_LC_h7 = 25;
  public static final int ATTR_LC_i0 = 13;
  public static final int ATTR_LC_i1 = 37;
  public static final int ATTR_LC_i4 = 1;
  public static final int ATTR_LC_i5 = 3;
  public static final int ATTR_LC_i6 = 18;
  public static final int ATTR_LC_i7 = 26;
  public static final int ATTR_LC_j0 = 14;
  public static final int ATTR_LC_j1 = 39;
  public static final int ATTR_LC_j3 = 0;
  public static final int ATTR_LC_j4 = 2;
  public static final int ATTR_LC_j5 = 4;
  public static final int ATTR_LC_j6 = 19;
  public static final int ATTR_LC_j7 = 27;
  public static final int ATTR_LC_k0 = 15;
  public static final int ATTR_LC_k1 = 40;
  public static final int ATTR_LC_k3 = 1;
  public static final int ATTR_LC_k5 = 5;
  public static final int ATTR_LC_k6 = 20;
  public static final int ATTR_LC_k7 = 28;
  public static final int ATTR_LC_l0 = 16;
  public static final int ATTR_LC_l1 = 41;
  public static final int ATTR_LC_l2 = 0;
  public static final int ATTR_LC_l3 = 2;
  public static final int ATTR_LC_l5 = 6;
  public static final int ATTR_LC_l6 = 21;
  public static final int ATTR_LC_l7 = 29;
  public static final int ATTR_LC_m0 = 17;
  public static final int ATTR_LC_m2 = 1;
  public static final int ATTR_LC_m3 = 3;
  public static final int ATTR_LC_m4 = 0;
  public static final int ATTR_LC_m5 = 9;
  public static final int ATTR_LC_m6 = 22;
  public static final int ATTR_LC_m7 = 30;
  /**
   * ATTR_LC_n, ATTR_LC_o and ATTR_LC_p give 0 to 2. Position 0 is the first entry, so any array
   * read through ATTR_LC_n must hold at least one entry.
   */
  public static final int ATTR_LC_n = 0;
  public static final int ATTR_LC_n0 = 18;
  public static final int ATTR_LC_n2 = 2;
  public static final int ATTR_LC_n4 = 1;
  public static final int ATTR_LC_n5 = 10;
  public static final int ATTR_LC_n6 = 23;
  public static final int ATTR_LC_n7 = 31;
  public static final int ATTR_LC_o = 1;
  public static final int ATTR_LC_o0 = 19;
  /**
   * These are short runs that restart at 0: ATTR_LC_o1 to ATTR_LC_q1 give 0 to 2, ATTR_LC_s1 and
   * ATTR_LC_t1 give 0 and 1, and ATTR_LC_v1 to ATTR_LC_x1 give 0 to 2. Each run stays within an
   * array of two or three entries.
   */
  public static final int ATTR_LC_o1 = 0;
  public static final int ATTR_LC_o3 = 1;
  public static final int ATTR_LC_o4 = 2;
  public static final int ATTR_LC_o6 = 24;
  public static final int ATTR_LC_o7 = 32;
  public static final int ATTR_LC_p = 2;
  public static final int ATTR_LC_p0 = 20;
  public static final int ATTR_LC_p1 = 1;
  public static final int ATTR_LC_p3 = 2;
  public static final int ATTR_LC_p4 = 3;
  public static final int ATTR_LC_p5 = 2;
  public static final int ATTR_LC_p6 = 25;
  public static final int ATTR_LC_p7 = 33;
  public static final int ATTR_LC_q0 = 21;
  public static final int ATTR_LC_q1 = 2;
  public static final int ATTR_LC_q3 = 3;
  public static final int ATTR_LC_q4 = 4;
  public static final int ATTR_LC_q5 = 3;
  public static final int ATTR_LC_q6 = 26;
  public static final int ATTR_LC_q7 = 34;
  public static final int ATTR_LC_r0 = 23;
  public static final int ATTR_LC_r3 = 4;
  public static final int ATTR_LC_r5 = 4;
  public static final int ATTR_LC_r7 = 35;
  public static final int ATTR_LC_s1 = 0;
  public static final int ATTR_LC_s3 = 6;
  public static final int ATTR_LC_s5 = 5;
  public static final int ATTR_LC_s6 = 0;
  public static final int ATTR_LC_s7 = 36;
  public static final int ATTR_LC_t1 = 1;
  public static final int ATTR_LC_t3 = 7;
  public static final int ATTR_LC_t5 = 6;
  public static final int ATTR_LC_t6 = 1;
  public static final int ATTR_LC_t7 = 37;
  public static final int ATTR_LC_u3 = 8;
  public static final int ATTR_LC_u6 = 2;
  public static final int ATTR_LC_u7 = 38;
  public static final int ATTR_LC_v1 = 0;
  public static final int ATTR_LC_v3 = 9;
  public static final int ATTR_LC_v6 = 3;
  public static final int ATTR_LC_v7 = 39;
  public static final int ATTR_LC_w1 = 1;
  public static final int ATTR_LC_w6 = 4;
  public static final int ATTR_LC_w7 = 40;
  /**
   * ATTR_LC_x, ATTR_LC_x0, ATTR_LC_x3 and ATTR_LC_x5 all hold 0. In the same way, the y names give
   * 1 and the z names give 2 across four suffixes each.
   */
  public static final int ATTR_LC_x = 0;
  public static final int ATTR_LC_x0 = 0;
  public static final int ATTR_LC_x1 = 2;
  public static final int ATTR_LC_x3 = 0;
  public static final int ATTR_LC_x5 = 0;
  public static final int ATTR_LC_x6 = 5;
  public static final int ATTR_LC_x7 = 41;
  public static final int ATTR_LC_y = 1;
  public static final int ATTR_LC_y0 = 1;
  public static final int ATTR_LC_y3 = 1;
  public static final int ATTR_LC_y5 = 1;
  public static final int ATTR_LC_y6 = 6;
  public static final int ATTR_LC_y7 = 42;
  public static final int ATTR_LC_z = 2;
  public static final int ATTR_LC_z0 = 2;
  public static final int ATTR_LC_z3 = 2;
  public static final int ATTR_LC_z5 = 2;
  public static final int ATTR_LC_z6 = 7;
  public static final int ATTR_LC_z7 = 43;
  /**
   * This array has 29 entries, at positions 0 to 28. The final modifier fixes only the reference:
   * the elements stay writable and every reader shares this one array, so a write anywhere changes
   * what all readers see. The id 2130969043 sits at position 12 here, at 3 in STYLEABLE_K and at 0
   * in STYLEABLE_K1, so the position for one id depends on the array.
   */
  public static final int[] STYLEABLE_A = {
      2130968658,
      2130968665,
      2130968666,
      2130968926,
      2130968927,
      2130968928,
      2130968929,
      2130968930,
      2130968931,
      2130968971,
      2130969004,
      2130969005,
      2130969043,
      2130969189,
      2130969197,
      2130969208,
      2130969209,
      2130969216,
      2130969239,
      2130969267,
      2130969396,
      2130969545,
      2130969609,
      2130969628,
      2130969629,
      2130969811,
      2130969815,
      2130969957,
      2130969971
  };
  /**
   * There is a single entry, so only position 0 is valid. The same id is the first entry of
   * STYLEABLE_H1, STYLEABLE_B2 and STYLEABLE_D4.
   */
  public static final int[] STYLEABLE_B = {
      16842931
  };
  /**
   * There is a single entry. The same id opens STYLEABLE_LC_u0 and also appears in STYLEABLE_C1,
   * STYLEABLE_D1, STYLEABLE_F1 and STYLEABLE_H6.
   */
  public static final int[] STYLEABLE_C = {
      16843071
  };
  /**
   * This array holds no entries and has length 0, so no position, not even 0, is valid for it.
   */
  public static final int[] STYLEABLE_D = {
  };
  /**
   * There are six entries. The first two and the last match the first two and the last of
   * STYLEABLE_A, but 2130968860 at position 2 is absent there. As a result, 2130969189 sits at
   * position 3 here and at 13 in STYLEABLE_A.
   */
  public static final int[] STYLEABLE_E = {
      2130968658,
      2130968665,
      2130968860,
      2130969189,
      2130969815,
      2130969971
  };
  public static final int[] STYLEABLE_F = {
      2130969081,
      2130969245
  };
  public static final int[] STYLEABLE_G = {
      16842994,
      2130968725,
      2130968728,
      2130969382,
      2130969383,
      2130969540,
      2130969728,
      2130969746
  };
  /**
   * This array holds the same six ids in the same order as STYLEABLE_J5, but it is a separate
   * array object. Writing an element of one leaves the other unchanged, and == tells them apart.
   */
  public static final int[] STYLEABLE_H = {
      16843036,
      16843156,
      16843157,
      16843158,
      16843532,
      16843533
  };
  /**
   * There are two entries. The second id is the only entry of STYLEABLE_K5 and the first entry of
   * STYLEABLE_J, so it sits at position 1 here and at 0 in both of those.
   */
  public static final int[] STYLEABLE_I = {
      16842960,
      16843161
  };
  public static final int[] STYLEABLE_J = {
      16843161,
      16843849,
      16843850,
      16843851
  };
  public static final int[] STYLEABLE_K = {
      16842964,
      16843919,
      16844096,
      2130969043,
      2130969082,
      2130969371,
      2130969372,
      2130969373,
      2130969800
  };
  public static final int[] STYLEABLE_L = {
      2130969791,
      2130969792,
      2130969796,
      2130969797
  };
  public static final int[] STYLEABLE_M = {
      2130969367,
      2130969368,
      2130969369
  };
  /**
   * Like STYLEABLE_D, this array is empty: its length is 0 and it has no valid position.
   */
  public static final int[] STYLEABLE_LC_q = {
  };
  public static final int[] STYLEABLE_LC_r = {
      16843033,
      2130969779,
      2130969954,
      2130969955
  };
  public static final int[] STYLEABLE_LC_s = {
      16843074,
      2130969949,
      2130969950,
      2130969951
  };
  public static final int[] STYLEABLE_LC_t = {
      16842804,
      16843117,
      16843118,
      16843119,
      16843120,
      16843666,
      16843667
  };
  /**
   * There are 22 entries. The ids 2130969157, 2130969172, 2130969867 and 2130969922 sit at
   * positions 16, 17, 20 and 21 here, but at 12 to 15 in STYLEABLE_LC_r6.
   */
  public static final int[] STYLEABLE_LC_u = {
      16842804,
      2130968651,
      2130968652,
      2130968653,
      2130968654,
      2130968655,
      2130969021,
      2130969022,
      2130969023,
      2130969024,
      2130969026,
      2130969027,
      2130969028,
      2130969029,
      2130969047,
      2130969119,
      2130969157,
      2130969172,
      2130969295,
      2130969375,
      2130969867,
      2130969922
  };
  /**
   * This is the longest array here, with 127 entries at positions 0 to 126, so every ATTR_ value,
   * up to 71, is inside its range. Entries run in ascending order, so a new id must go at its
   * sorted place, which shifts all later positions.
   */
  public static final int[] STYLEABLE_LC_v = {
      16842839,
      16842926,
      2130968579,
      2130968580,
      2130968581,
      2130968582,
      2130968583,
      2130968584,
      2130968585,
      2130968586,
      2130968587,
      2130968588,
      2130968589,
      2130968590,
      2130968591,
      2130968593,
      2130968594,
      2130968595,
      2130968596,
      2130968597,
      2130968598,
      2130968599,
      2130968600,
      2130968601,
      2130968602,
      2130968603,
      2130968604,
      2130968605,
      2130968606,
      2130968607,
      2130968608,
      2130968609,
      2130968610,
      2130968611,
      2130968616,
      2130968622,
      2130968623,
      2130968624,
      2130968625,
      2130968649,
      2130968697,
      2130968717,
      2130968718,
      2130968719,
      2130968720,
      2130968721,
      2130968730,
      2130968731,
      2130968806,
      2130968817,
      2130968873,
      2130968874,
      2130968875,
      2130968877,
      2130968878,
      2130968879,
      2130968880,
      2130968899,
      2130968901,
      2130968912,
      2130968941,
      2130968995,
      2130969000,
      2130969001,
      2130969007,
      2130969012,
      2130969033,
      2130969034,
      2130969038,
      2130969039,
      2130969042,
      2130969208,
      2130969231,
      2130969378,
      2130969379,
      2130969380,
      2130969381,
      2130969384,
      2130969385,
      2130969386,
      2130969387,
      2130969388,
      2130969389,
      2130969390,
      2130969391,
      2130969392,
      2130969576,
      2130969577,
      2130969578,
      2130969608,
      2130969610,
      2130969636,
      2130969639,
      2130969640,
      2130969641,
      2130969675,
      2130969680,
      2130969682,
      2130969683,
      2130969764,
      2130969765,
      2130969828,
      2130969890,
      2130969892,
      2130969893,
      2130969894,
      2130969896,
      2130969897,
      2130969898,
      2130969899,
      2130969910,
      2130969911,
      2130969974,
      2130969975,
      2130969977,
      2130969978,
      2130970023,
      2130970047,
      2130970048,
      2130970049,
      2130970050,
      2130970051,
      2130970052,
      2130970053,
      2130970054,
      2130970055,
      2130970056
  };
  public static final int[] STYLEABLE_LC_w = {
      2130968659,
      2130968669,
      2130968670,
      2130968672,
      2130968673,
      2130968674,
      2130969210,
      2130969211,
      2130969453,
      2130969555,
      2130970021,
      2130970022
  };
  public static final int[] STYLEABLE_J_UC = {
      16843065,
      2130969194,
      2130969240,
      2130969484,
      2130969719,
      2130969721,
      2130969987,
      2130969990,
      2130969995
  };
  public static final int[] STYLEABLE_S = {
      2130968620,
      2130968667,
      2130969043,
      2130969102,
      2130969103,
      2130969104,
      2130969105,
      2130969106,
      2130969107,
      2130969108,
      2130969198,
      2130969478,
      2130969544,
      2130969569,
      2130969571,
      2130969572,
      2130969651
  };
  public static final int[] STYLEABLE_T = {
      16843072,
      2130968916,
      2130969261
  };
  /**
   * There are 24 entries. Positions 14 to 20 hold the same seven ids, in the same order, as
   * positions 0 to 6 of STYLEABLE_LC_t2. For that stretch only, a position here equals the
   * position there plus 14; for example, 2130969569 is at 17 here and at 3 there.
   */
  public static final int[] STYLEABLE_U = {
      16843039,
      16843040,
      16843840,
      2130968667,
      2130968683,
      2130968684,
      2130968685,
      2130968686,
      2130968687,
      2130968689,
      2130968690,
      2130968691,
      2130968692,
      2130969181,
      2130969402,
      2130969403,
      2130969404,
      2130969569,
      2130969571,
      2130969572,
      2130969575,
      2130969704,
      2130969712,
      2130969718
  };
  public static final int[] STYLEABLE_LC_s0 = {
      2130968629
  };
  public static final int[] STYLEABLE_LC_t0 = {
      2130969635,
      2130969715
  };
  public static final int[] STYLEABLE_LC_u0 = {
      16843071,
      16843072,
      2130968734,
      2130968735,
      2130968736,
      2130968738,
      2130968739,
      2130968740,
      2130968932,
      2130968933,
      2130968935,
      2130968936,
      2130968938
  };
  public static final int[] STYLEABLE_LC_v0 = {
      16843016,
      2130968803,
      2130968804,
      2130968805
  };
  /**
   * There are 42 entries, at positions 0 to 41. The ids 2130969704 and 2130969712, at positions 37
   * and 38, also make up the whole of STYLEABLE_Y3, where they sit at 0 and 1.
   */
  public static final int[] STYLEABLE_LC_w0 = {
      16842804,
      16842901,
      16842904,
      16842923,
      16843039,
      16843087,
      16843237,
      2130968809,
      2130968810,
      2130968814,
      2130968815,
      2130968818,
      2130968819,
      2130968820,
      2130968822,
      2130968823,
      2130968824,
      2130968825,
      2130968826,
      2130968827,
      2130968828,
      2130968833,
      2130968834,
      2130968835,
      2130968837,
      2130968853,
      2130968854,
      2130968855,
      2130968856,
      2130968857,
      2130968858,
      2130968859,
      2130969061,
      2130969195,
      2130969217,
      2130969223,
      2130969656,
      2130969704,
      2130969712,
      2130969724,
      2130969912,
      2130969927
  };
  public static final int[] STYLEABLE_LC_m1 = {
      2130968808,
      2130968829,
      2130968830,
      2130968831,
      2130969685,
      2130969747,
      2130969749
  };
  public static final int[] STYLEABLE_LC_n1 = {
      2130969241,
      2130969243,
      2130969244
  };
  public static final int[] STYLEABLE_LC_r1 = {
      2130968849,
      2130968852
  };
  public static final int[] STYLEABLE_LC_u1 = {
      2130968850,
      2130969433,
      2130969686
  };
  public static final int[] STYLEABLE_LC_y1 = {
      2130968864,
      2130968865,
      2130968866,
      2130968939,
      2130969084,
      2130969085,
      2130969086,
      2130969087,
      2130969088,
      2130969089,
      2130969090,
      2130969091,
      2130969101,
      2130969174,
      2130969457,
      2130969664,
      2130969666,
      2130969801,
      2130969957,
      2130969959,
      2130969960,
      2130969967,
      2130969970,
      2130969973
  };
  public static final int[] STYLEABLE_LC_z1 = {
      2130969305,
      2130969306
  };
  public static final int[] STYLEABLE_A1 = {
      16843173,
      16843551,
      16844359,
      2130968630,
      2130969291
  };
  public static final int[] STYLEABLE_B1 = {
      16843015,
      2130968722,
      2130968732,
      2130968733
  };
  /**
   * There are 124 entries. This array shares long stretches with STYLEABLE_D1 and STYLEABLE_F1,
   * but each of the three has ids the others lack. For example, 16843039 is at position 9 here and
   * in STYLEABLE_F1, but at 14 in STYLEABLE_D1, because STYLEABLE_D1 adds five ids before it.
   */
  public static final int[] STYLEABLE_C1 = {
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968634,
      2130968637,
      2130968678,
      2130968679,
      2130968680,
      2130968801,
      2130968921,
      2130968922,
      2130969020,
      2130969135,
      2130969136,
      2130969137,
      2130969138,
      2130969139,
      2130969140,
      2130969141,
      2130969142,
      2130969143,
      2130969144,
      2130969145,
      2130969146,
      2130969147,
      2130969149,
      2130969150,
      2130969151,
      2130969152,
      2130969153,
      2130969185,
      2130969307,
      2130969308,
      2130969309,
      2130969310,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969318,
      2130969319,
      2130969320,
      2130969321,
      2130969322,
      2130969323,
      2130969324,
      2130969325,
      2130969326,
      2130969327,
      2130969328,
      2130969329,
      2130969330,
      2130969331,
      2130969332,
      2130969333,
      2130969334,
      2130969335,
      2130969336,
      2130969337,
      2130969338,
      2130969339,
      2130969340,
      2130969341,
      2130969342,
      2130969343,
      2130969344,
      2130969345,
      2130969346,
      2130969347,
      2130969348,
      2130969349,
      2130969350,
      2130969351,
      2130969352,
      2130969354,
      2130969355,
      2130969356,
      2130969357,
      2130969358,
      2130969359,
      2130969360,
      2130969361,
      2130969362,
      2130969365,
      2130969370,
      2130969534,
      2130969535,
      2130969584,
      2130969592,
      2130969601,
      2130969630,
      2130969631,
      2130969632,
      2130969998,
      2130970000,
      2130970002,
      2130970028
  };
  /**
   * There are 115 entries. This array holds 2130969366, which neither STYLEABLE_C1 nor
   * STYLEABLE_F1 contains, so its positions after that point differ from theirs even where the
   * surrounding ids agree.
   */
  public static final int[] STYLEABLE_D1 = {
      16842948,
      16842965,
      16842966,
      16842967,
      16842968,
      16842969,
      16842972,
      16842996,
      16842997,
      16842998,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843699,
      16843700,
      16843701,
      16843702,
      16843840,
      16844091,
      16844092,
      2130968678,
      2130968679,
      2130968680,
      2130968801,
      2130968841,
      2130968842,
      2130968843,
      2130968844,
      2130968845,
      2130968918,
      2130968921,
      2130968922,
      2130969135,
      2130969136,
      2130969137,
      2130969138,
      2130969139,
      2130969140,
      2130969141,
      2130969142,
      2130969143,
      2130969144,
      2130969145,
      2130969146,
      2130969147,
      2130969149,
      2130969150,
      2130969151,
      2130969152,
      2130969153,
      2130969185,
      2130969299,
      2130969307,
      2130969308,
      2130969309,
      2130969310,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969318,
      2130969319,
      2130969320,
      2130969321,
      2130969322,
      2130969323,
      2130969324,
      2130969325,
      2130969326,
      2130969327,
      2130969328,
      2130969329,
      2130969330,
      2130969331,
      2130969332,
      2130969333,
      2130969334,
      2130969335,
      2130969336,
      2130969337,
      2130969338,
      2130969339,
      2130969340,
      2130969341,
      2130969342,
      2130969343,
      2130969344,
      2130969345,
      2130969346,
      2130969347,
      2130969348,
      2130969349,
      2130969350,
      2130969351,
      2130969352,
      2130969354,
      2130969355,
      2130969356,
      2130969357,
      2130969358,
      2130969359,
      2130969360,
      2130969361,
      2130969362,
      2130969365,
      2130969366,
      2130969370
  };
  public static final int[] STYLEABLE_E1 = {
      2130968924,
      2130969597
  };
  /**
   * There are 122 entries. Positions 0 to 12 match STYLEABLE_C1. Position 13 then holds 16843189,
   * which STYLEABLE_C1 lacks. This array also lacks 2130969325 and 2130969348, which STYLEABLE_C1
   * has, so later positions shift by differing amounts.
   */
  public static final int[] STYLEABLE_F1 = {
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843189,
      16843190,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968634,
      2130968637,
      2130968678,
      2130968679,
      2130968680,
      2130968801,
      2130968917,
      2130968921,
      2130968922,
      2130968993,
      2130969020,
      2130969135,
      2130969136,
      2130969137,
      2130969138,
      2130969139,
      2130969140,
      2130969141,
      2130969142,
      2130969143,
      2130969144,
      2130969145,
      2130969146,
      2130969147,
      2130969149,
      2130969150,
      2130969151,
      2130969152,
      2130969153,
      2130969185,
      2130969307,
      2130969308,
      2130969309,
      2130969310,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969318,
      2130969319,
      2130969320,
      2130969321,
      2130969322,
      2130969323,
      2130969324,
      2130969326,
      2130969327,
      2130969328,
      2130969329,
      2130969330,
      2130969331,
      2130969332,
      2130969333,
      2130969334,
      2130969335,
      2130969336,
      2130969337,
      2130969338,
      2130969339,
      2130969340,
      2130969341,
      2130969342,
      2130969343,
      2130969344,
      2130969345,
      2130969346,
      2130969347,
      2130969349,
      2130969350,
      2130969351,
      2130969352,
      2130969354,
      2130969355,
      2130969356,
      2130969357,
      2130969358,
      2130969359,
      2130969360,
      2130969361,
      2130969362,
      2130969365,
      2130969370,
      2130969534,
      2130969535,
      2130969584,
      2130969592,
      2130969601,
      2130969632,
      2130970000,
      2130970002
  };
  public static final int[] STYLEABLE_G1 = {
      2130969290,
      2130969799
  };
  public static final int[] STYLEABLE_H1 = {
      16842931,
      2130969302,
      2130969303,
      2130969304,
      2130969353,
      2130969363,
      2130969364
  };
  public static final int[] STYLEABLE_I1 = {
      2130968647,
      2130968965,
      2130968966,
      2130968967,
      2130968968,
      2130968969,
      2130968970,
      2130968972,
      2130968973,
      2130968974,
      2130969480
  };
  public static final int[] STYLEABLE_J1 = {
      2130968645,
      2130968646,
      2130968675,
      2130968872,
      2130969025,
      2130969180,
      2130969763,
      2130969934
  };
  /**
   * There is a single entry. Its id also appears in several other arrays, including STYLEABLE_A,
   * STYLEABLE_K and STYLEABLE_S, each time at a different position.
   */
  public static final int[] STYLEABLE_K1 = {
      2130969043
  };
  public static final int[] STYLEABLE_L1 = {
      2130968863,
      2130969043,
      2130969092,
      2130969093,
      2130969195,
      2130969724,
      2130969738
  };
  public static final int[] STYLEABLE_M1 = {
      2130968681,
      2130968682
  };
  public static final int[] STYLEABLE_P1 = {
      16842766,
      2130968667,
      2130968668,
      2130968696,
      2130969043,
      2130969061,
      2130969109,
      2130969110,
      2130969195,
      2130969212,
      2130969455,
      2130969626,
      2130969656,
      2130969704,
      2130969712,
      2130969724,
      2130970014
  };
  /**
   * There is a single entry, equal to the first entry of STYLEABLE_M1.
   */
  public static final int[] STYLEABLE_LC_f2 = {
      2130968681
  };
  public static final int[] STYLEABLE_LC_h2 = {
      2130969278,
      2130969376
  };
  /**
   * There are seven consecutive ids, so each entry equals 2130969164 plus its position. For
   * example, position 3 holds 2130969167.
   */
  public static final int[] STYLEABLE_LC_i2 = {
      2130969164,
      2130969165,
      2130969166,
      2130969167,
      2130969168,
      2130969169,
      2130969170
  };
  public static final int[] STYLEABLE_LC_j2 = {
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969156,
      2130969171,
      2130969172,
      2130969173,
      2130970007
  };
  public static final int[] STYLEABLE_LC_k2 = {
      16843017,
      16843264,
      2130969176
  };
  public static final int[] STYLEABLE_LC_o2 = {
      16842755,
      16842960,
      16842961
  };
  /**
   * This array drops the middle entry of STYLEABLE_LC_o2, so 16842961 moves from position 2 there
   * to position 1 here. Position 2 is past the end of this two-entry array.
   */
  public static final int[] STYLEABLE_LC_p2 = {
      16842755,
      16842961
  };
  public static final int[] STYLEABLE_LC_q2 = {
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051
  };
  public static final int[] STYLEABLE_LC_r2 = {
      16843173,
      16844052
  };
  public static final int[] STYLEABLE_LC_s2 = {
      2130968632,
      2130968693,
      2130968715,
      2130968940,
      2130968962,
      2130969232,
      2130969233,
      2130969234,
      2130969235,
      2130969567,
      2130969658,
      2130969659,
      2130969661,
      2130970030
  };
  public static final int[] STYLEABLE_LC_t2 = {
      2130969402,
      2130969403,
      2130969404,
      2130969569,
      2130969571,
      2130969572,
      2130969575
  };
  /**
   * There are 19 entries. Unlike STYLEABLE_LC_v2 and STYLEABLE_LC_x2, this array keeps all ten ids
   * from 16843551 to 16843560. Its positions therefore agree with theirs only at 0.
   */
  public static final int[] STYLEABLE_LC_u2 = {
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968964,
      2130969178,
      2130969534,
      2130969536,
      2130969998,
      2130970000,
      2130970002
  };
  public static final int[] STYLEABLE_LC_v2 = {
      16843551,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968964,
      2130969178,
      2130969534,
      2130969536,
      2130970000,
      2130970002,
      2130970032,
      2130970033,
      2130970034,
      2130970035,
      2130970036
  };
  public static final int[] STYLEABLE_LC_w2 = {
      2130968964,
      2130969020,
      2130969178,
      2130969288,
      2130969536,
      2130969584,
      2130969586,
      2130969587,
      2130969588,
      2130969589,
      2130969750,
      2130970000
  };
  /**
   * The first 16 entries, at positions 0 to 15, match STYLEABLE_LC_v2. From position 16 on, this
   * array starts one id lower, at 2130970031, so 2130970032 sits at 17 here but at 16 there, and
   * 2130970036 occurs only there.
   */
  public static final int[] STYLEABLE_LC_x2 = {
      16843551,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968964,
      2130969178,
      2130969534,
      2130969536,
      2130970000,
      2130970002,
      2130970031,
      2130970032,
      2130970033,
      2130970034,
      2130970035
  };
  public static final int[] STYLEABLE_LC_y2 = {
      2130969178,
      2130969536,
      2130969537,
      2130969538,
      2130969557,
      2130969559,
      2130969560,
      2130970004,
      2130970005,
      2130970006,
      2130970025,
      2130970026,
      2130970027
  };
  /**
   * There are 76 entries, enough for every ATTR_ value up to 71. Its run of ids from 2130969307 to
   * 2130969340 skips 2130969341.
   */
  public static final int[] STYLEABLE_LC_z2 = {
      16842948,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843701,
      16843702,
      2130968678,
      2130968679,
      2130968680,
      2130968801,
      2130968921,
      2130968922,
      2130969185,
      2130969307,
      2130969308,
      2130969309,
      2130969310,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969318,
      2130969319,
      2130969320,
      2130969321,
      2130969322,
      2130969323,
      2130969324,
      2130969325,
      2130969326,
      2130969327,
      2130969328,
      2130969329,
      2130969330,
      2130969331,
      2130969332,
      2130969333,
      2130969334,
      2130969335,
      2130969336,
      2130969337,
      2130969338,
      2130969339,
      2130969340,
      2130969342,
      2130969343,
      2130969344,
      2130969345,
      2130969346,
      2130969347,
      2130969348,
      2130969349,
      2130969350,
      2130969351,
      2130969352,
      2130969354,
      2130969355,
      2130969356,
      2130969357,
      2130969358,
      2130969359,
      2130969360,
      2130969361,
      2130969362,
      2130969365,
      2130969370,
      2130969454,
      2130969459,
      2130969483,
      2130969487
  };
  public static final int[] STYLEABLE_A2 = {
      16842927,
      16842948,
      16843046,
      16843047,
      16843048,
      2130969005,
      2130969010,
      2130969460,
      2130969722
  };
  public static final int[] STYLEABLE_B2 = {
      16842931,
      16842996,
      16842997,
      16843137
  };
  public static final int[] STYLEABLE_C2 = {
      2130969238,
      2130969242
  };
  public static final int[] STYLEABLE_D2 = {
      16843436,
      16843437
  };
  public static final int[] STYLEABLE_E2 = {
      2130968660,
      2130968661,
      2130968662,
      2130968663
  };
  /**
   * There are six consecutive ids, so each entry is 2130969405 plus its position, for positions 0
   * to 5.
   */
  public static final int[] STYLEABLE_F2 = {
      2130969405,
      2130969406,
      2130969407,
      2130969408,
      2130969409,
      2130969410
  };
  public static final int[] STYLEABLE_G2 = {
      16843296,
      16843916,
      2130969742,
      2130969743,
      2130969744,
      2130969745
  };
  public static final int[] STYLEABLE_N2 = {
      16842964,
      16843191,
      16843192,
      16843193,
      16843194,
      16843237,
      2130968667,
      2130968668,
      2130968950,
      2130969043,
      2130969216,
      2130969218,
      2130969219,
      2130969221,
      2130969224,
      2130969225,
      2130969656,
      2130969704,
      2130969712,
      2130969803,
      2130969804,
      2130969972
  };
  public static final int[] STYLEABLE_LC_i3 = {
      16842766,
      2130968807,
      2130969685,
      2130969749
  };
  public static final int[] STYLEABLE_LC_n3 = {
      16843277,
      2130968977,
      2130968978,
      2130968979,
      2130968980,
      2130969551,
      2130969638,
      2130970057,
      2130970058,
      2130970059
  };
  public static final int[] STYLEABLE_LC_w3 = {
      16843191,
      16843192,
      16843193,
      16843194,
      2130969259,
      2130969271,
      2130969272,
      2130969279,
      2130969280,
      2130969284
  };
  public static final int[] STYLEABLE_H3 = {
      16843237,
      2130968737,
      2130968809,
      2130968811,
      2130968812,
      2130968813,
      2130968814,
      2130969656,
      2130969704,
      2130969712,
      2130969793,
      2130969803,
      2130969804
  };
  /**
   * There are 11 entries. Its first two ids also open STYLEABLE_B1. Positions 5 and 10 hold the
   * two ids that make up STYLEABLE_V3, and the id at position 10 is also the only entry of
   * STYLEABLE_N5.
   */
  public static final int[] STYLEABLE_I3 = {
      16843015,
      2130968722,
      2130968724,
      2130968726,
      2130968727,
      2130968732,
      2130968800,
      2130968816,
      2130969065,
      2130969077,
      2130970016
  };
  public static final int[] STYLEABLE_T3 = {
      2130969794,
      2130969795
  };
  public static final int[] STYLEABLE_U3 = {
      2130969006,
      2130969008,
      2130969009,
      2130969011,
      2130969296
  };
  public static final int[] STYLEABLE_V3 = {
      2130968732,
      2130970016
  };
  /**
   * There are two entries. This pair also appears next to each other in several larger arrays, for
   * example at positions 37 and 38 in STYLEABLE_LC_w0 and at 60 and 61 in STYLEABLE_H6.
   */
  public static final int[] STYLEABLE_Y3 = {
      2130969704,
      2130969712
  };
  public static final int[] STYLEABLE_LC_b4 = {
      2130969937,
      2130969938,
      2130969939,
      2130969991,
      2130969992,
      2130969993
  };
  public static final int[] STYLEABLE_LC_c4 = {
      16843958,
      16844159,
      2130969375
  };
  /**
   * This array differs from STYLEABLE_LC_c4 only in its first entry, so positions 1 and 2 hold the
   * same ids in both arrays.
   */
  public static final int[] STYLEABLE_LC_g4 = {
      16842804,
      16844159,
      2130969375
  };
  public static final int[] STYLEABLE_LC_k4 = {
      2130968851,
      2130969289
  };
  public static final int[] STYLEABLE_LC_l4 = {
      2130969397,
      2130969399,
      2130969544,
      2130969812,
      2130969958
  };
  public static final int[] STYLEABLE_LC_r4 = {
      16842766,
      16842960,
      16843156,
      16843230,
      16843231,
      16843232
  };
  /**
   * There are 23 entries. Five of the six ids of STYLEABLE_LC_r4 appear here, at positions 1, 2,
   * 4, 5 and 6; 16843232 does not.
   */
  public static final int[] STYLEABLE_LC_s4 = {
      16842754,
      16842766,
      16842960,
      16843014,
      16843156,
      16843230,
      16843231,
      16843233,
      16843234,
      16843235,
      16843236,
      16843237,
      16843375,
      2130968592,
      2130968612,
      2130968614,
      2130968631,
      2130968925,
      2130969224,
      2130969225,
      2130969556,
      2130969720,
      2130969980
  };
  public static final int[] STYLEABLE_LC_t4 = {
      16842926,
      16843052,
      16843053,
      16843054,
      16843055,
      16843056,
      16843057,
      2130969625,
      2130969805
  };
  /**
   * There are six consecutive ids, so each entry is 2130969488 plus its position.
   */
  public static final int[] STYLEABLE_LC_u4 = {
      2130969488,
      2130969489,
      2130969490,
      2130969491,
      2130969492,
      2130969493
  };
  public static final int[] STYLEABLE_LC_v4 = {
      2130968634,
      2130968637,
      2130969020,
      2130969533,
      2130969535,
      2130969584,
      2130969630,
      2130969631,
      2130969632,
      2130970000
  };
  public static final int[] STYLEABLE_LC_w4 = {
      2130969558,
      2130969561
  };
  public static final int[] STYLEABLE_LC_x4 = {
      2130968642,
      2130968963,
      2130969299,
      2130969494,
      2130969534,
      2130969725
  };
  public static final int[] STYLEABLE_LC_y4 = {
      2130968982,
      2130969300
  };
  public static final int[] STYLEABLE_LC_z4 = {
      2130969864,
      2130969865,
      2130969866
  };
  public static final int[] STYLEABLE_A4 = {
      16843093,
      16843097,
      16843173,
      2130969401,
      2130969704
  };
  public static final int[] STYLEABLE_B4 = {
      2130968667,
      2130969043,
      2130969257,
      2130969258,
      2130969263,
      2130969264,
      2130969268,
      2130969269,
      2130969270,
      2130969282,
      2130969283,
      2130969284,
      2130969294,
      2130969477
  };
  public static final int[] STYLEABLE_C4 = {
      2130969188,
      2130969266,
      2130969479,
      2130969569,
      2130969575
  };
  public static final int[] STYLEABLE_D4 = {
      16842931,
      16842964,
      16842973,
      16843039,
      2130968699,
      2130969008,
      2130969009,
      2130969031,
      2130969043,
      2130969188,
      2130969258,
      2130969260,
      2130969262,
      2130969263,
      2130969264,
      2130969265,
      2130969270,
      2130969271,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969277,
      2130969281,
      2130969284,
      2130969285,
      2130969477,
      2130969704,
      2130969712,
      2130969806,
      2130969807,
      2130969808,
      2130969809,
      2130969981
  };
  public static final int[] STYLEABLE_E4 = {
      2130968848,
      2130969862
  };
  public static final int[] STYLEABLE_F4 = {
      2130968648,
      2130969017,
      2130969018,
      2130969019,
      2130969374,
      2130969450,
      2130969458,
      2130969539,
      2130969549,
      2130969563,
      2130969657,
      2130969774,
      2130969775,
      2130969776,
      2130969777,
      2130969778,
      2130969982,
      2130969983,
      2130969984
  };
  public static final int[] STYLEABLE_G4 = {
      16843126,
      16843465,
      2130969566
  };
  public static final int[] STYLEABLE_H4 = {
      2130969790
  };
  public static final int[] STYLEABLE_I4 = {
      16842972,
      16843551,
      2130969341,
      2130969534,
      2130970028
  };
  public static final int[] STYLEABLE_J4 = {
      2130969433
  };
  public static final int[] STYLEABLE_L4 = {
      2130969485,
      2130970020
  };
  public static final int[] STYLEABLE_M4 = {
      2130969568,
      2130969574
  };
  public static final int[] STYLEABLE_N4 = {
      16842948,
      16842987,
      16842993,
      2130969111,
      2130969112,
      2130969113,
      2130969114,
      2130969115,
      2130969301,
      2130969655,
      2130969762,
      2130969780
  };
  public static final int[] STYLEABLE_O4 = {
      2130969250
  };
  public static final int[] STYLEABLE_P4 = {
      2130968688
  };
  public static final int[] STYLEABLE_R4 = {
      16842804,
      16843087,
      16843088,
      2130968983,
      2130968986,
      2130969043,
      2130969175,
      2130969196,
      2130969544,
      2130969803,
      2130969804,
      2130969956
  };
  public static final int[] STYLEABLE_S4 = {
      16842804,
      16842970,
      16843039,
      16843087,
      16843088,
      16843296,
      16843364,
      2130968635,
      2130968636,
      2130968650,
      2130968853,
      2130968915,
      2130968985,
      2130969183,
      2130969188,
      2130969196,
      2130969226,
      2130969298,
      2130969633,
      2130969634,
      2130969672,
      2130969673,
      2130969674,
      2130969810,
      2130969819,
      2130970015,
      2130970029
  };
  /**
   * There are ten entries. Positions 0 to 4 hold 2130968945 to 2130968949. Position 5 holds
   * 2130968951, because 2130968950 is absent here, although it appears in STYLEABLE_N2.
   */
  public static final int[] STYLEABLE_T4 = {
      2130968945,
      2130968946,
      2130968947,
      2130968948,
      2130968949,
      2130968951,
      2130968952,
      2130968953,
      2130968954,
      2130968955
  };
  /**
   * There are 11 entries. Positions 0 to 6 hold the consecutive ids 2130968932 to 2130968938.
   * STYLEABLE_LC_u0 skips 2130968934 and 2130968937, so 2130968935 is at position 3 here but at 10
   * there.
   */
  public static final int[] STYLEABLE_LC_e5 = {
      2130968932,
      2130968933,
      2130968934,
      2130968935,
      2130968936,
      2130968937,
      2130968938,
      2130969704,
      2130969712,
      2130969803,
      2130969804
  };
  /**
   * There are eight entries. Positions 0 to 4 match STYLEABLE_U, after which the two arrays
   * differ.
   */
  public static final int[] STYLEABLE_LC_o5 = {
      16843039,
      16843040,
      16843840,
      2130968667,
      2130968683,
      2130968944,
      2130969704,
      2130969712
  };
  public static final int[] STYLEABLE_LC_u5 = {
      16842766,
      16842788,
      16843078,
      16843486,
      16843487,
      2130969186,
      2130969187,
      2130969292,
      2130969293,
      2130969486,
      2130969935,
      2130969936,
      2130969940,
      2130969941,
      2130969942,
      2130969946,
      2130969947,
      2130969948,
      2130969952,
      2130969987,
      2130969988,
      2130969989,
      2130969994
  };
  public static final int[] STYLEABLE_LC_v5 = {
      2130969752,
      2130969753,
      2130969754
  };
  public static final int[] STYLEABLE_LC_w5 = {
      16843039,
      2130968613,
      2130968639,
      2130968664,
      2130968667,
      2130968668,
      2130969043,
      2130969451,
      2130969704,
      2130969712
  };
  public static final int[] STYLEABLE_H5 = {
      16842930,
      16843126,
      16843131,
      16843362,
      2130969609
  };
  public static final int[] STYLEABLE_I5 = {
      16842960,
      2130968923
  };
  public static final int[] STYLEABLE_J5 = {
      16843036,
      16843156,
      16843157,
      16843158,
      16843532,
      16843533
  };
  public static final int[] STYLEABLE_K5 = {
      16843161
  };
  public static final int[] STYLEABLE_L5 = {
      2130968987
  };
  public static final int[] STYLEABLE_M5 = {
      16843044,
      16843045,
      16843074,
      2130969727,
      2130969773,
      2130969824,
      2130969825,
      2130969829,
      2130969943,
      2130969944,
      2130969945,
      2130969986,
      2130969996,
      2130969997
  };
  public static final int[] STYLEABLE_N5 = {
      2130970016
  };
  public static final int[] STYLEABLE_O5 = {
      16842754,
      16842994,
      16843087
  };
  /**
   * There are 27 entries in ascending order. Position 21 holds 2130969853, but position 22 holds
   * 2130969855 rather than 2130969854, and position 24 holds 2130969858. An entry therefore cannot
   * be computed as the first entry plus its position beyond 21.
   */
  public static final int[] STYLEABLE_P5 = {
      2130969832,
      2130969833,
      2130969834,
      2130969835,
      2130969836,
      2130969837,
      2130969838,
      2130969839,
      2130969840,
      2130969841,
      2130969842,
      2130969843,
      2130969844,
      2130969845,
      2130969846,
      2130969847,
      2130969848,
      2130969849,
      2130969850,
      2130969851,
      2130969852,
      2130969853,
      2130969855,
      2130969856,
      2130969858,
      2130969859,
      2130969860
  };
  /**
   * There are 16 entries. The last four ids match, in order, the ids at positions 16, 17, 20 and
   * 21 of STYLEABLE_LC_u.
   */
  public static final int[] STYLEABLE_LC_r6 = {
      16842901,
      16842902,
      16842903,
      16842904,
      16842906,
      16842907,
      16843105,
      16843106,
      16843107,
      16843108,
      16843692,
      16844165,
      2130969157,
      2130969172,
      2130969867,
      2130969922
  };
  public static final int[] STYLEABLE_F6 = {
      2130969917
  };
  /**
   * There are 72 entries, at positions 0 to 71, which is the span covered by the names from
   * ATTR_I6 = 0 up to ATTR_Z7 = 71. The ids at positions 60 and 61 are the two ids of
   * STYLEABLE_Y3.
   */
  public static final int[] STYLEABLE_H6 = {
      16842766,
      16842906,
      16843039,
      16843071,
      16843088,
      16843095,
      16843098,
      2130968704,
      2130968705,
      2130968706,
      2130968707,
      2130968708,
      2130968709,
      2130968710,
      2130968711,
      2130968712,
      2130968713,
      2130968714,
      2130968956,
      2130968957,
      2130968958,
      2130968959,
      2130968960,
      2130968961,
      2130969051,
      2130969052,
      2130969053,
      2130969054,
      2130969055,
      2130969056,
      2130969057,
      2130969058,
      2130969066,
      2130969067,
      2130969068,
      2130969072,
      2130969073,
      2130969074,
      2130969078,
      2130969079,
      2130969083,
      2130969190,
      2130969191,
      2130969192,
      2130969193,
      2130969201,
      2130969202,
      2130969204,
      2130969205,
      2130969579,
      2130969580,
      2130969581,
      2130969582,
      2130969583,
      2130969594,
      2130969595,
      2130969596,
      2130969622,
      2130969623,
      2130969624,
      2130969704,
      2130969712,
      2130969783,
      2130969784,
      2130969785,
      2130969786,
      2130969787,
      2130969788,
      2130969789,
      2130969816,
      2130969817,
      2130969818
  };
  public static final int[] STYLEABLE_LC_a8 = {
      16842804,
      2130969059,
      2130969060
  };
  /**
   * There are 30 entries. The ids 2130968926 to 2130968931 sit at positions 5 to 10 here, two
   * places later than at positions 3 to 8 in STYLEABLE_A.
   */
  public static final int[] STYLEABLE_LC_e8 = {
      16842927,
      16843072,
      2130968723,
      2130968861,
      2130968862,
      2130968926,
      2130968927,
      2130968928,
      2130968929,
      2130968930,
      2130968931,
      2130969396,
      2130969398,
      2130969452,
      2130969477,
      2130969542,
      2130969543,
      2130969609,
      2130969811,
      2130969813,
      2130969814,
      2130969957,
      2130969961,
      2130969962,
      2130969963,
      2130969964,
      2130969965,
      2130969966,
      2130969968,
      2130969969
  };
  public static final int[] STYLEABLE_LC_f8 = {
      16842804,
      16842904,
      16842965,
      16842998,
      16843071,
      16843072,
      16843087,
      2130968667
  };
  /**
   * There are 12 entries. Positions 0 to 10 hold what STYLEABLE_LC_u2 holds at positions 1 to 11,
   * and position 11 holds 2130969998.
   */
  public static final int[] STYLEABLE_LC_g8 = {
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130969998
  };
  public static final int[] STYLEABLE_LC_h8 = {
      16842960,
      2130968656,
      2130968919,
      2130968920,
      2130969036,
      2130969300,
      2130969531,
      2130969584,
      2130969781,
      2130969999,
      2130970001
  };
  public static final int[] STYLEABLE_LC_i8 = {
      2130968923,
      2130969647,
      2130969648,
      2130969649,
      2130969650
  };
  public static final int[] STYLEABLE_LC_j8 = {
      16842752,
      16842970,
      2130969570,
      2130969573,
      2130969932
  };
  public static final int[] STYLEABLE_LC_k8 = {
      16842964,
      2130968667,
      2130968668
  };
  /**
   * There is a single entry. Its id also opens STYLEABLE_C1, STYLEABLE_D1, STYLEABLE_F1 and
   * STYLEABLE_LC_z2.
   */
  public static final int[] STYLEABLE_LC_l8 = {
      16842948
  };
  /**
   * There are three entries. The first id, 16842960, also sits at position 0 in STYLEABLE_I,
   * STYLEABLE_I5 and STYLEABLE_LC_h8, but at position 1 in STYLEABLE_LC_o2.
   */
  public static final int[] STYLEABLE_LC_m8 = {
      16842960,
      16842994,
      16842995
  };
}
