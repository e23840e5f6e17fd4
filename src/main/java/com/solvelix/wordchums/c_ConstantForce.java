/*
 * A force that adds a fixed velocity change per unit of time to a particle's velocity, scaled
 * separately on each axis.
 */
package com.solvelix.wordchums;

class c_ConstantForce extends c_Force{
    float m_vx=.0f;
    float m_vy=.0f;
    public c_ConstantForce m_ConstantForce_new(float t_vx,float t_vy){
        super.m_Force_new();
        this.m_vx=t_vx;
        this.m_vy=t_vy;
        // Type 1 marks this as a constant force.
        m_type=1;
        return this;
    }
    public c_ConstantForce m_ConstantForce_new2(c_EnJsonObject t_json){
        super.m_Force_new();
        // A missing x or y key defaults to 0, which gives no push on that axis.
        this.m_vx=t_json.p_Get10("x",0.0f);
        this.m_vy=t_json.p_Get10("y",0.0f);
        m_type=1;
        return this;
    }
    public c_ConstantForce m_ConstantForce_new3(){
        super.m_Force_new();
        return this;
    }
    public void p_Apply(float t_dt,float t_as,float t_od){
        // Velocity grows linearly with dt. For example, vx 10, dt 0.5 and t_as 2 add 10 to
        // m_partVX.
        m_partVX+=m_vx*t_dt*t_as;
        m_partVY+=m_vy*t_dt*t_od;
    }
    public float p_VX(){
        return m_vx;
    }
    public void p_VX2(float t_x){
        m_vx=t_x;
    }
    public float p_VY(){
        return m_vy;
    }
    public void p_VY2(float t_y){
        m_vy=t_y;
    }
}
