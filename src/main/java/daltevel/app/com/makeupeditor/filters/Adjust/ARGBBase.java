/*
 * Moves an 8-bit channel by a percentage: a negative adjust scales it toward 0, a positive one
 * moves it toward 255.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;

public class ARGBBase extends Filter{
    protected int getValue(int C,int adjust) {
        if(adjust<0)//过滤掉一部分的颜色，通过乘法因子削弱颜色
            return C+(C*adjust)/100;//adjust为负数，所以是减
		else if(adjust>0)
			return C+((255-C)*adjust)/100;//adjust>0,所以是加强
		return C;
	}
}
