package br.com.bribelor.VivaBible;

public final class R {
    public static final class array {
        public static final int background_itens=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int abiblia=0x7f020000;
        public static final int bibliaicone2x2=0x7f020001;
        public static final int fcicon72=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int iconold=0x7f020004;
        public static final int pergaminho=0x7f020005;
        public static final int pergaminhodark=0x7f020006;
        public static final int pergaminholight=0x7f020007;
        public static final int readbiblia=0x7f020008;
        public static final int search=0x7f020009;
        public static final int temas=0x7f02000a;
        public static final int versiculosportema=0x7f02000b;
    }
    public static final class id {
        public static final int TextView01=0x7f06000a;
        public static final int TextView02=0x7f06000b;
        public static final int TextView03=0x7f06000d;
        public static final int TextView04=0x7f06000e;
        public static final int btnCancelar=0x7f060027;
        public static final int btnCompartilhar=0x7f060028;
        public static final int btnNext=0x7f060012;
        public static final int btnPrevious=0x7f060011;
        public static final int btnSalvar=0x7f060018;
        public static final int btnSavePrefs=0x7f060008;
        public static final int btnSearch=0x7f060016;
        public static final int btnStartRead=0x7f060004;
        public static final int checkBoxAT=0x7f060014;
        public static final int checkBoxNT=0x7f060015;
        public static final int editComment=0x7f060025;
        public static final int edtVerse=0x7f06001e;
        public static final int imgBtnRead=0x7f060006;
        public static final int imgBtnRemoveSubject=0x7f06001b;
        public static final int imgBtnSearch=0x7f060005;
        public static final int imgBtnTheme=0x7f060009;
        public static final int imgBtnVerseTheme=0x7f06000c;
        public static final int lstViewTema=0x7f060019;
        public static final int lstVwVerses=0x7f060010;
        public static final int myScreen=0x7f06000f;
        public static final int radioBlue=0x7f060020;
        public static final int radioGreen=0x7f060021;
        public static final int radioGroup=0x7f06001f;
        public static final int radioNenhum=0x7f060024;
        public static final int radioRed=0x7f060022;
        public static final int radioYellow=0x7f060023;
        public static final int scroller=0x7f06001d;
        public static final int spnBackground=0x7f060007;
        public static final int spnBooks=0x7f060001;
        public static final int spnChapters=0x7f060003;
        public static final int spnTemas=0x7f060026;
        public static final int textView2=0x7f060002;
        public static final int txtCapitulo=0x7f060000;
        public static final int txtNomeTema=0x7f060017;
        public static final int txtSearch=0x7f060013;
        public static final int txtViewTema=0x7f06001a;
        public static final int txtViewVerse=0x7f06001c;
    }
    public static final class layout {
        public static final int choosebook=0x7f030000;
        public static final int main=0x7f030001;
        public static final int readbible=0x7f030002;
        public static final int searchreadbible=0x7f030003;
        public static final int searchverse=0x7f030004;
        public static final int subjectcrud=0x7f030005;
        public static final int tema_list_view_item=0x7f030006;
        public static final int verse_list_view_item=0x7f030007;
        public static final int versedatastore=0x7f030008;
        public static final int versesbysubject=0x7f030009;
    }
    public static final class string {
        public static final int Amarelo=0x7f040013;
        public static final int Azul=0x7f040010;
        public static final int Comentario=0x7f040015;
        public static final int NenhumaCor=0x7f040014;
        public static final int Ok=0x7f04000f;
        public static final int Verde=0x7f040012;
        public static final int Vermelho=0x7f040011;
        public static final int antigotestamento=0x7f040008;
        public static final int app_name=0x7f040001;
        public static final int assunto=0x7f040016;
        public static final int cadastrar=0x7f04001e;
        public static final int cancelar=0x7f040017;
        public static final int capitulo=0x7f040002;
        public static final int capituloanterior=0x7f04000a;
        public static final int compartilhar=0x7f040018;
        public static final int donate=0x7f04000e;
        public static final int faithConfessions=0x7f04000c;
        public static final int filtrar=0x7f040020;
        public static final int hello=0x7f040000;
        public static final int iniciarleitura=0x7f040005;
        public static final int ler=0x7f040004;
        public static final int lerBiblia=0x7f04001a;
        public static final int livro=0x7f040003;
        public static final int novotestamento=0x7f040009;
        public static final int pesquisar=0x7f040006;
        public static final int portema=0x7f04001d;
        public static final int procurar=0x7f040019;
        public static final int procurarversiculo=0x7f040007;
        public static final int proximocapitulo=0x7f04000b;
        public static final int salvar=0x7f04000d;
        public static final int temas=0x7f04001b;
        public static final int versiculoTemaObs=0x7f04001f;
        public static final int versiculos=0x7f04001c;
    }
}
