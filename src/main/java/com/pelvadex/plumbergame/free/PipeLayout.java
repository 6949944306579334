package com.pelvadex.plumbergame.free;

public interface PipeLayout {
	/**
	 * columnX and rowY are indexed by cell 0..49 of a 10 by 5 grid, row by row, 80 pixels apart.
	 * Cell i sits at column i%10 and row i/10, so cell 23 is at (341, 261).
	 */
	final static int[] columnX 		= { 101, 181, 261, 341, 421,  501, 581, 661, 741, 821 ,
									    101, 181, 261, 341, 421,  501, 581, 661, 741, 821 ,
									    101, 181, 261, 341, 421,  501, 581, 661, 741, 821 ,
									    101, 181, 261, 341, 421,  501, 581, 661, 741, 821 ,
									    101, 181, 261, 341, 421,  501, 581, 661, 741, 821};
	
	
	final static int[] rowY	 		= {101, 101, 101, 101, 101, 101, 101, 101, 101, 101,
				 					   181, 181, 181, 181, 181, 181, 181, 181, 181, 181,
				 					   261, 261, 261, 261, 261, 261, 261, 261, 261, 261,
									   341, 341, 341, 341, 341, 341, 341, 341, 341, 341,
									   421, 421, 421, 421, 421, 421, 421, 421, 421, 421};
	/**
	 * Ten offsets, 80 apart and starting at 81, one per column.
	 */
	final static int[] tileOffsets 	= {81, 161, 241, 321, 401, 481, 561, 641, 721, 801};
		
	final static int[][] connectionTable = {{1,0,0},    {0,1,0},    {1,2,1}   };

	
	/**
	 * Each A/B/C/D pair splits a 14-frame sequence into frames 0-6 and frames 7-13.
	 */
	final static int[] framesA0		= {0,1,2,3,4,5,6};
	final static int[] framesA1		= {7,8,9,10,11,12,13};
	final static int[] framesB0		= {0,1,2,3,4,5,6};
	final static int[] framesB1		= {7,8,9,10,11,12,13};
	final static int[] framesC0		= {0,1,2,3,4,5,6};
	final static int[] framesC1		= {7,8,9,10,11,12,13};
	final static int[] framesD0		= {0,1,2,3,4,5,6};
	final static int[] framesD1		= {7,8,9,10,11,12,13};
			
	
	/**
	 * Each lane lists five cell indexes in order. lane3, lane7 and lane11 run right to left.
	 */
	final static int[] lane0 		= {0, 1, 2, 3, 4 };
	final static int[] lane1 		= {5, 6, 7, 8, 9};
	final static int[] lane2 		= {0, 1, 2, 3, 4 };
	final static int[] lane3 		= {9, 8, 7, 6, 5};
	final static int[] lane4 		= {0, 1, 2, 3, 4 };
	final static int[] lane5 		= {10, 11, 12, 13, 14};
	final static int[] lane6 		= {20, 21, 22, 23, 24};
	final static int[] lane7 		= {34, 33, 32, 31, 30};
	final static int[] lane8 		= {5, 6, 7, 8, 9};
	final static int[] lane9 		= {15,16,17,18,19};
	final static int[] lane10		= {25, 26, 27, 28, 29};
	final static int[] lane11		= {39, 38, 37, 36, 35};
}
