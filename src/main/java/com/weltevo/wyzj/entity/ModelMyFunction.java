/*
 * Holds a function entry's name, an int drawable id and a status text. These are set through one
 * of three constructors or through the setters.
 */
package com.weltevo.wyzj.entity;

public class ModelMyFunction {


    private int drawbleId;
    private String functionName;
    private String statusText;

    public ModelMyFunction(String functionName, int drawbleId, String statusText){
        this.functionName = functionName;
        this.drawbleId = drawbleId;
        this.statusText = statusText;

    }

    /**
     * Leaves drawbleId at 0 and both texts null until the setters run.
     */
    public ModelMyFunction(){}

    /**
     * Leaves statusText null; use the three-argument form when a status text is needed.
     */
    public ModelMyFunction( String functionName, int drawbleId){
        this.functionName = functionName;
        this.drawbleId = drawbleId;

    }



    public int getDrawbleId() {
        return drawbleId;
    }

    public void setDrawbleId(int drawbleId) {
        this.drawbleId = drawbleId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
