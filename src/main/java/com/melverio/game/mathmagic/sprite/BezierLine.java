/*
 * Evaluates a cubic Bezier curve from four control points stored as x,y pairs in notes. update
 * advances t by speedy / steps and recomputes the point as the Bernstein-weighted sum of the
 * nodes; updateAbs instead sets t to speedy / steps directly. Both return false once t passes 1,
 * keeping the last point, and reset rewinds t to 0 at the first node.
 */
package com.melverio.game.mathmagic.sprite;

public class BezierLine
{
	private int[] FACTORIAL = new int[]{1,1,2,6,24};
	private int FACTORIAL_LEN = FACTORIAL.length;
	private float[] notes;
	private float t;
	private float stepparam;
	private float x=0,y=0;
	
	public BezierLine(int steps) {
		this.notes = new float[8];
		this.stepparam = 0.1f;
		this.t = 0;
		stepparam = 1f/steps;
		x=notes[0];
		y=notes[1];
	}
	
	//index = 0,1,2,3 x0,x1,x2,x3...
	public void addNode(int index,float x,float y)
	{
		this.notes[index * 2] = x;
		this.notes[index * 2 + 1] = y;
	}
	
	public void setNodes(int[] ns)
	{
		// int[] cannot be arraycopied into float[], so convert each value
		for (int i = 0; i < 8; i++) {
			this.notes[i] = ns[i];
		}
	}
		
	
	public void reset()
	{
		this.t = 0;
		x=notes[0];
		y=notes[1];
	}
	
	public float doStep(int n, int i,float t)
	{
		// Bernstein weight C(n,i)·t^i·(1-t)^(n-i); the integer division is exact because the
		// quotient is a binomial coefficient, e.g. n = 3, i = 1, t = 0.5 gives 3 · 0.5 · 0.25 =
		// 0.375.
		return (factorial(n) / (factorial(i) * factorial(n-i)))* pow(t,i) * pow(1-t,n-i);
	}
	
	public float pow(float a, int n)
	{
		if(a == 0f && n == 0)
			return 1f;
		return (float) Math.pow(a, n);
	}
	
	public int factorial(int n)
	{
		// Values 0 to 4 come from the table; larger n recurse down to it.
		if(n < FACTORIAL_LEN)
		{
			return FACTORIAL[n];
		}
		return factorial(n - 1) * n;	
	}
	
	public boolean update(float speedy)
	{
		t+=(stepparam * speedy);
		if(t>1) return false;
		float sum_x=0;
		float sum_y=0;
		float param=0;
		int index=0;
		int n = 4;
		for (int i=0; i<n; i++) {
			param=doStep(n-1,i, t);
			sum_x+=notes[index]*param;
			sum_y+=notes[index+1]*param;
			index+=2;
		}
		x=sum_x;		
		y=sum_y;
		return true;
	}
	public boolean updateAbs(float speedy)
	{
		this.t = stepparam * speedy;
		if(t>1) return false;
		float sum_x=0;
		float sum_y=0;
		float param=0;
		int index=0;
		int n = 4;
		for (int i=0; i<n; i++) {
			param=doStep(n-1,i, t);
			sum_x+=notes[index]*param;
			sum_y+=notes[index+1]*param;
			index+=2;
		}
		x=sum_x;		
		y=sum_y;
		return true;
	}
	public float getX()
	{
		return this.x;
	}
	public float getY()
	{
		return this.y;
	}
	
	
}
